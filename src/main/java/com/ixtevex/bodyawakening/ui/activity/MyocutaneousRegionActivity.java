/*
 * Takes a ProgramsModel and the ids chosen earlier from the intent and shows the model's options
 * as checkable rows. Earlier ids are copied into mCheckedIdSet after a short delay, and row taps
 * toggle entries in it. The toolbar "设置" action turns the set into a result: the model with
 * haveOptions updated plus the checked ids, returned through setResult. A separate ProgramsModel
 * with the checked options is posted on EventBus. The extras must be read before the adapter is
 * filled, because mList comes from the model.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.MyocutaneousRegionAdapter;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.model.ProgramsModel;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user check options of a ProgramsModel. The checked ids live in mCheckedIdSet; each
 * row's bind shows them, and save reads them back from the set.
 */
public class MyocutaneousRegionActivity extends BaseTopActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    MyocutaneousRegionAdapter mAdapter;
    /**
     * Rows and click positions index this list; it is the very list the model's getOptions
     * returns.
     */
    List<ProgramsModel.OptionsBean> mList = new ArrayList<>();
    ProgramsModel mProgramsModel;
    /**
     * Overwritten from the intent in init and may be null there, which skips the restore.
     */
    ArrayList<Integer> mSelectionList = new ArrayList<>();
    Set<Integer> mCheckedIdSet = new HashSet<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("重复");
        setmToolBarRightText("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // haveOptions is false exactly when no option is checked.
                if (getSelectionData().size()==0){
                    mProgramsModel.setHaveOptions(false);
                }else {
                    mProgramsModel.setHaveOptions(true);
                }
                Intent data = new Intent();
                data.putExtra("MyocutaneousRegion",mProgramsModel);
                // Ids follow mList order, not tap order: options [3,5,7] tapped 7 then 3 give
                // [3,7].
                data.putIntegerArrayListExtra("MyocutaneousRegionList",getSelectionId());
                // Set before finish so the caller receives this data.
                setResult(0,data);

                // This posted model carries only the id and the checked options; its other fields
                // keep their defaults.
                ProgramsModel m = new ProgramsModel();
                m.setOptions(getSelectionData());
                m.setId(mProgramsModel.getId());
                EventBus.getDefault().post(m);

                finish();
            }
        });
        // The caller must supply both extras under these keys; the model's options become the
        // rows.
        mProgramsModel = getIntent().getParcelableExtra("MyocutaneousRegion");
        mSelectionList = getIntent().getIntegerArrayListExtra("MyocutaneousRegionList");
        mList = mProgramsModel.getOptions();

        mAdapter = new MyocutaneousRegionAdapter(R.layout.item_weekly_repetition) {
            @Override
            protected void convert(BaseViewHolder helper, ProgramsModel.OptionsBean data) {
                super.convert(helper, data);
                // The box only shows mCheckedIdSet; a tap on it goes to the row click.
                CheckBox checkBox = helper.getView(R.id.cb_weekly);
                checkBox.setClickable(false);
                checkBox.setChecked(mCheckedIdSet.contains(data.getId()));
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewDivider divider = new RecyclerViewDivider(this, 1, (int) OSUtil.dpToPixel(1), getResources()
                .getColor(R.color.gray_f2));

        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setAdapter(mAdapter);

        // Rows must be filled before the delayed restore redraws them.
        mAdapter.replaceData(mList);

        // restore the previous selection once the item views exist
        if (mSelectionList!=null&&mSelectionList.size()!=0){
            // Handler() uses this thread's looper, so the restore runs on the main thread about
            // 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Keeps only earlier ids that still match an option: options [1,2,3] and
                    // selection [2,9] give {2}.
                    for (int i = 0; i <mList.size(); i++) {
                        for (int j = 0; j <mSelectionList.size(); j++) {
                            if (mSelectionList.get(j)==mList.get(i).getId()){
                                mCheckedIdSet.add(mList.get(i).getId());
                            }
                        }
                    }
                    // Redraws every row, since any number of rows may have become checked.
                    mAdapter.notifyDataSetChanged();
                }
            },100);

        }



        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // There is no header here, so position indexes mList directly.
                int id = mList.get(position).getId();
                if (mCheckedIdSet.contains(id)){
                    // On a Set, remove(id) autoboxes and removes the Integer value; it is not a
                    // removal by index as on a List.
                    mCheckedIdSet.remove(id);
                }else {
                    mCheckedIdSet.add(id);
                }
                // Only the tapped row is redrawn; convert reads the set again.
                mAdapter.notifyItemChanged(position);

            }
        });


    }

    /**
     * Returns the options whose ids are checked, in mList order; the list is empty when none are.
     */
    private ArrayList<ProgramsModel.OptionsBean> getSelectionData(){
        ArrayList<ProgramsModel.OptionsBean> resultList = new ArrayList<>();
        for (int i = 0; i <mList.size(); i++) {
            if (mCheckedIdSet.contains(mList.get(i).getId())){
                resultList.add(mList.get(i));
            }
        }
        return resultList;
    }

    /**
     * Same filter as getSelectionData, returning only the ids.
     */
    private ArrayList<Integer> getSelectionId(){
        ArrayList<Integer> resultList = new ArrayList<>();
        for (int i = 0; i <mList.size(); i++) {
            if (mCheckedIdSet.contains(mList.get(i).getId())){
                resultList.add(mList.get(i).getId());
            }
        }
        return resultList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        // This layout must contain recycler_view for the binding to succeed.
        return R.layout.activity_exercise_content;
    }
}
