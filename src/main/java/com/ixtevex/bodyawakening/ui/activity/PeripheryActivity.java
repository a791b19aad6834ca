/*
 * Shows a list of people from getCoachChats, with group headers drawn by GroupitemDecoration, and
 * opens ChatActivity for a tapped row. init builds the adapter, the decoration and the click
 * listener, which all read the same adapter data, and attaches them to mRvProcessed. It then
 * starts the request, whose reply arrives on the main thread and replaces the whole list.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.PeripheryAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.model.PeripheryModel;
import com.ixtevex.bodyawakening.view.GroupitemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PeripheryActivity extends BaseTopActivity {

    RecyclerView mRvProcessed;

    PeripheryAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("周边有买课意愿的人");
        // getSerializableExtra returns null when the extra is missing, so mCurriculumModel may be
        // null.
        mCurriculumModel = (CurriculumModel) getIntent().getSerializableExtra("CurriculumDetailsModel");
        mAdapter = new PeripheryAdapter(R.layout.item_periphery, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        groupitemDecoration = new GroupitemDecoration(this);
        groupitemDecoration.setListener(new GroupitemDecoration.OnGroupListener() {
            @Override
            public String getGroupName(int position) {
                // The decoration asks by adapter position, so the header name comes from the item
                // at that index in the adapter's current data.
                return mAdapter.getData().get(position).getGroupName();
            }
        });
        mRvProcessed.addItemDecoration(groupitemDecoration);
        mRvProcessed.setLayoutManager(manager);
        mRvProcessed.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PeripheryActivity.this, ChatActivity.class);
                // String concatenation turns a null id or name into the text "null" instead of
                // failing.
                intent.putExtra("MemberId", mAdapter.getData().get(position).getId()+"");
                intent.putExtra("MemberName",mAdapter.getData().get(position).getName()+"");

                startActivity(intent);
            }
        });


        // Called last, after the adapter is attached, so the reply has an attached adapter to
        // fill.
        getCoachChats();
    }

    GroupitemDecoration groupitemDecoration;

    CurriculumModel mCurriculumModel;

    public void getCoachChats() {
        // Runs the call on the io scheduler and delivers the result on the Android main thread,
        // where replaceData may touch the RecyclerView.
        ApiManager.getInstance().getApiService().getCoachChats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<PeripheryModel>>() {
                    @Override
                    public void onResult(BaseResult<PeripheryModel> result) {
                        // With null data the list keeps what it showed before.
                        if (result.data != null) {
                            mAdapter.replaceData(result.data.getAllList());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The returned layout must contain R.id.rv_processed, because the binding requires that view.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_new_member;
    }


}
