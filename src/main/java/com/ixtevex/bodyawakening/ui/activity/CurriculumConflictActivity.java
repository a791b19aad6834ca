/*
 * Shows the courses of one conflict as a single list split into two labelled groups, and opens the
 * course settings screen for a tapped entry. init reads a CurriculumModel from the intent and
 * copies its draft-0 entries, then its draft-1 entries, into mCurriculumModels, stamping each with
 * a group name. It then hands that list to the adapter. GroupitemDecoration asks the listener for
 * the group name at each position, so the decoration and the adapter both depend on the same
 * ordering.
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
import com.ixtevex.bodyawakening.adapter.CurriculumConflictAdapter;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.view.GroupitemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CurriculumConflictActivity extends BaseTopActivity {


    @BindView(R.id.rv_processed)
    RecyclerView mRvProcessed;
    CurriculumConflictAdapter mAdapter;
    CurriculumModel mCurriculumModel;
    /**
     * Combined list in display order: every draft-0 entry comes before every draft-1 entry, and
     * entries with any other draft value are left out.
     */
    List<CurriculumDetailsModel> mCurriculumModels = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_new_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("课程冲突");
        // The model is read under the key "CurriculumDetailsModel" and cast to CurriculumModel;
        // its getData() supplies the entries grouped below.
        mCurriculumModel = (CurriculumModel) getIntent().getSerializableExtra("CurriculumDetailsModel");
        mAdapter = new CurriculumConflictAdapter(R.layout.item_ncurricum_conflict);
        // 定义一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        final GroupitemDecoration groupitemDecoration = new GroupitemDecoration(this);
        mRvProcessed.addItemDecoration(groupitemDecoration);
        mRvProcessed.setLayoutManager(layoutManager);

        // Two passes over the same data keep each group contiguous, with pass 0 taking draft 0 and
        // pass 1 taking draft 1. For drafts 1, 0, 1 the list becomes 0, 1, 1, so the group name
        // changes only once along the list.
        for (int i = 0; i < 2; i++) {
            for (CurriculumDetailsModel curriculumModel : mCurriculumModel.getData()) {
                if (i == 0) {
                    if (curriculumModel.getDraft() == 0) {
                        curriculumModel.setGroupName("已经安排的课程");
                        mCurriculumModels.add(curriculumModel);
                    }
                } else {
                    if (curriculumModel.getDraft() == 1) {
                        curriculumModel.setGroupName("会员发起的课程申请");
                        mCurriculumModels.add(curriculumModel);
                    }
                }
            }
        }
        // The decoration calls this with list positions and it indexes mCurriculumModels, so this
        // list must stay in the same order as the adapter's data.
        groupitemDecoration.setListener(new GroupitemDecoration.OnGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                return mCurriculumModels.get(position).getGroupName();
            }

        });
        mRvProcessed.setAdapter(mAdapter);
        mAdapter.replaceData(mCurriculumModels);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CurriculumConflictActivity.this, CurriculumSettingActivity.class);
                // Draft-1 entries, the member requests, open the settings screen in mode 5 and log
                // the applykcclick event; all others open in mode 4.
                if (mAdapter.getData().get(position).getDraft() == 1) {
                    intent.putExtra("ActivityName", 5);
                    MobclickAgent.onEvent(CurriculumConflictActivity.this, "applykcclick");
                } else {
                    intent.putExtra("ActivityName", 4);
                }
                // The tapped entry itself is passed on under the key "CurriculumModel".
                intent.putExtra("CurriculumModel", mAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }


}
