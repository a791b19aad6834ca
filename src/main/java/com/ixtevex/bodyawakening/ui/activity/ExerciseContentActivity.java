/*
 * Shows the server's program list as checkable rows and hands the chosen program ids back to the
 * caller. The incoming selection comes in as the "ProgramsList" int-list extra and seeds
 * mCheckedList, which the adapter reads when it binds rows. A tap toggles a row's id. Rows that
 * have options also open MyocutaneousRegionActivity, and its result can check or uncheck that row
 * again. When the server list arrives, mList is rebuilt with the program ids in row order. The
 * toolbar action filters mList against mCheckedList and finishes with result code 2.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.ExerciseContentAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ProgramsModel;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExerciseContentActivity extends BaseTopActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Starts as the incoming "ProgramsList" extra. After the server answers, it holds each loaded
     * program's id at the index of its row, and getSelectionData and onActivityResult rely on that
     * index match.
     */
    List<Integer> mList = new ArrayList<>();
    ExerciseContentAdapter mAdapter;
    ProgramsModel mProgramsModel = new ProgramsModel();
    /**
     * Region selection passed to and taken back from MyocutaneousRegionActivity; it stays null
     * when the extra is absent.
     */
    ArrayList<Integer> mOptionsBeanList = new ArrayList<>();
    /**
     * Ids of the checked programs. Taps and the option picker change it, and each row's bind shows
     * it, so rows that are not laid out (or not loaded yet) keep their state too.
     */
    ArrayList<Integer> mCheckedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exercise_content;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("重复");
        setmToolBarRightText("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The returned ids follow the order of mList, not the order in which rows were
                // checked.
                intent.putIntegerArrayListExtra("ProgramsList",getSelectionData());
                setResult(2,intent);
                finish();
            }
        });
        // The request's result is delivered on the main thread after init returns, so mList and
        // mCheckedList are already filled from the intent when onResult runs.
        getPrograms();
        mList = getIntent().getIntegerArrayListExtra("ProgramsList");
        // mCheckedList needs its own copy because onResult clears and refills mList.
        mCheckedList.addAll(mList);
        mOptionsBeanList = getIntent().getIntegerArrayListExtra("MyocutaneousRegionList");
        mAdapter = new ExerciseContentAdapter(R.layout.item_weekly_repetition);
        // The adapter gets this same list instance, which the click handler and onActivityResult
        // then change in place before calling notifyItemChanged.
        mAdapter.setCheckedList(mCheckedList);
        mAdapter.bindToRecyclerView(mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewDivider divider = new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, (int) OSUtil
                .dpToPixel(1), getResources()
                .getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with a non-empty option list also opens the region picker with request
                // code 0. The tap still toggles the id below, and the picker's result later sets
                // the final state.
                if (mAdapter.getData().get(position).getOptions().size() != 0){
                    Intent intent = new Intent(ExerciseContentActivity.this, MyocutaneousRegionActivity.class);
                    if (mOptionsBeanList != null){
                        intent.putIntegerArrayListExtra("MyocutaneousRegionList", mOptionsBeanList);
                    }
                    intent.putExtra("MyocutaneousRegion",mAdapter.getData().get(position));
                    startActivityForResult(intent,0);
                }
                Integer id = mAdapter.getData().get(position).getId();
                // remove(Object) with an Integer removes by value. Passing an int here would
                // remove by position instead.
                if (mCheckedList.contains(id)) {
                    mCheckedList.remove(id);
                }else {
                    mCheckedList.add(id);
                }
                // Rebinds only the tapped row, so it redraws from mCheckedList.
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Walks mList in order and keeps the ids found in mCheckedList. For example, mList [3,5,8] and
     * mCheckedList [8,3,9] give [3,8]; 9 is dropped because no row has that id.
     */
    private ArrayList<Integer> getSelectionData() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mCheckedList.contains(mList.get(i))) {
                list.add(mList.get(i));
            }
        }
        return list;
    }

    public void getPrograms(){
        ApiManager.getInstance().getApiService().getPrograms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<List<ProgramsModel>>>() {
                    @Override
                    public void onResult(BaseResult<List<ProgramsModel>> result) {
                        // Null data leaves the rows and mList as they were.
                        if (result.data != null){
                            // The rows bind checked for every id of the incoming selection, which
                            // mCheckedList already holds.
                            mAdapter.replaceData(result.data);
                            // Rebuilt so that index i of mList is the id of adapter row i.
                            mList.clear();
                            for (ProgramsModel programsModel : result.data){
                                mList.add(programsModel.getId());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent changes nothing.
        if (data == null){
            return;
        }
        ProgramsModel programsModel = data.getParcelableExtra("MyocutaneousRegion");
        // This replaces the stored regions, and the next opening of the picker passes them on.
        mOptionsBeanList = data.getIntegerArrayListExtra("MyocutaneousRegionList");
        if (programsModel != null){
            mProgramsModel = programsModel;
            // Finds the row whose id matches the returned program. Its id is removed first and
            // added back only when the returned region list is non-empty. For example, an empty
            // list leaves the row unchecked, while three regions leave it checked.
            for (int i = 0; i < mList.size() ; i++) {
                if (mList.get(i) == programsModel.getId()){
                    mCheckedList.remove(mList.get(i));
                    if (mOptionsBeanList.size() > 0){
                        mCheckedList.add(mList.get(i));
                    }
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }
}
