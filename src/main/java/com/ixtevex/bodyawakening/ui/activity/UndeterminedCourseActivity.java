/*
 * Lists the pending courses passed in through the launching intent and opens the course setting
 * screen for the tapped one. init reads the Serializable CurriculumModel extra, sets up a vertical
 * list with 20 dp dividers and fills the adapter from its data. The intent must carry that extra,
 * since its data is read without a null check. A tap registers this activity with CacheActivity,
 * then starts CurriculumSettingActivity with ActivityName 4 and the tapped item. Umeng analytics
 * records an open event and this page's resume and pause.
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
import com.ixtevex.bodyawakening.adapter.UndeterminedCourseAdapter;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.umeng.analytics.MobclickAgent;


//待定课程
public class UndeterminedCourseActivity extends BaseTopActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    UndeterminedCourseAdapter mAdapter;
    CurriculumModel mCurriculumModel;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("待定课程");
        MobclickAgent.onEvent(this, "rrlpqclick4");
        mCurriculumModel = (CurriculumModel) getIntent().getSerializableExtra("CurriculumDetailsModel");
        mAdapter = new UndeterminedCourseAdapter(R.layout.item_undetermined_course);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Divider height is 20 dp converted to pixels, painted in the app background color.
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(20), getResources().getColor(R.color.app_background));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.replaceData(mCurriculumModel.getData());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CacheActivity.addActivity(UndeterminedCourseActivity.this);
                Intent intent = new Intent(UndeterminedCourseActivity.this, CurriculumSettingActivity.class);
                intent.putExtra("ActivityName", 4);
                // The item comes from the adapter's current list at the clicked position, which is
                // the list filled from the extra.
                intent.putExtra("CurriculumModel", mAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so Umeng can measure each visit to this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_recycler_view;
    }
}
