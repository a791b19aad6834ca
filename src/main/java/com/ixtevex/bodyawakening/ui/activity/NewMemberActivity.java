/*
 * Shows the member applications returned by the server in a RecyclerView, with unprocessed ones
 * first and processed ones after, each labelled with its group name for the grouping item
 * decoration. getMemberApply fetches on the io scheduler and rebuilds processedList on the main
 * thread. That one list feeds both the adapter and the decoration's group lookup, so their
 * positions agree. Tapping an unprocessed row opens ApplyInfoActivity, and tapping a row's child
 * view accepts the application through passApply. A successful accept or an OK result from
 * ApplyInfoActivity triggers a fresh load.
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
import com.ixtevex.bodyawakening.adapter.MemberApplyAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.MemberApplyModel;
import com.ixtevex.bodyawakening.view.GroupitemDecoration;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/****
 * 会员申请
 ****/
public class NewMemberActivity extends BaseTopActivity {
    public int getContentView() {
        return R.layout.activity_new_member;
    }

    /**
     * Assigned by NewMemberActivity_ViewBinding from the rv_processed view; it is null before
     * binding and after unbind.
     */
    RecyclerView mRecyclerView;


    MemberApplyAdapter mAdapter;
    GroupitemDecoration decoration;
    /**
     * Reordered copy of the last response, reused across loads: cleared and refilled on each fetch
     * that returns data.
     */
    List<MemberApplyModel> processedList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(NewMemberActivity.this);
        setTitle("会员申请");
        mAdapter = new MemberApplyAdapter(R.layout.item_new_member);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NewMemberActivity.this);
        decoration = new GroupitemDecoration(NewMemberActivity.this);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose status is exactly "none" open the detail screen; other rows
                // ignore the tap. The request code 0 is not checked when the result returns.
                if (mAdapter.getData().get(position).getStatus().equals("none")) {
                    Intent intent = new Intent(NewMemberActivity.this, ApplyInfoActivity.class);
                    intent.putExtra("ApplyInfoModel", mAdapter.getData().get(position));
                    startActivityForResult(intent, 0);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric id becomes a string by concatenation, e.g. id 42 is sent as "42".
                passApply(mAdapter.getData().get(position).getId() + "");
            }
        });

        getMemberApply();
    }


    public void getMemberApply() {
        ApiManager.getInstance().getApiService().getMemberApply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<List<MemberApplyModel>>>() {
                    @Override
                    public void onResult(BaseResult<List<MemberApplyModel>> data) {
                        // A response without data leaves the current list and decoration listener
                        // untouched.
                        if (data.data != null) {
                            processedList.clear();
                            // First pass collects unprocessed applications, second pass the processed ones
                            for (int j = 0; j < 2; j++) {
                                // Order within each group follows the response order, e.g.
                                // statuses [x, none, y, none] for A, B, C, D yield B, D, A, C, so
                                // each group forms one contiguous run.
                                for (int i = 0; i < data.data.size(); i++) {
                                    MemberApplyModel model = data.getData().get(i);

                                    if (!data.getData().get(i).getStatus().equals("none")) {
                                        if (j == 1) {
                                            model.setGroupName("已处理的会员申请");
                                            processedList.add(model);
                                        }
                                    } else if (j == 0) {
                                        model.setGroupName("为未处理的会员申请");
                                        processedList.add(model);
                                    }
                                }
                            }

                            // The listener reads processedList by adapter position, so it is only
                            // valid while the adapter shows this same list in this order.
                            decoration.setListener(new GroupitemDecoration.OnGroupListener() {
                                @Override
                                public String getGroupName(int position) {
                                    return processedList.get(position).getGroupName();
                                }
                            });
                            mAdapter.replaceData(processedList);
                        }
                    }
                });
    }

    public void passApply(String id) {
        ApiManager.getInstance().getApiService().passApply(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult data) {
                        // Only status 200 reloads the list and records the accept event; any other
                        // status leaves the screen as it was.
                        if (data.status == 200) {
                            getMemberApply();
                            MobclickAgent.onEvent(NewMemberActivity.this, "acceptnewvipclick");
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause to report this page's visible period to the analytics SDK.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from ApplyInfoActivity reloads the list so a handled application moves to
        // the processed group.
        if (resultCode == RESULT_OK) {
            getMemberApply();
        }
    }
}
