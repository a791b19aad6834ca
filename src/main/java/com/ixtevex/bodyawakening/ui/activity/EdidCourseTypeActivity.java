/*
 * Shows the stored course types in an editable list where rows can be deleted and their text
 * changed, and on save sends the whole list, plus one optional new type from the add field, to the
 * server as JSON. init loads the list and records the highest id. onViewClicked, reached through
 * the generated binding's click listeners, gathers the edited rows via getNewData and hands the
 * JSON to putCourseType. Only a 200 status caches the JSON under "curriculumType" and closes the
 * screen; any other status leaves the screen open with the edits still shown.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CurriculumTypeAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CurriculumTypeModel;
import com.ixtevex.bodyawakening.model.WillingnessLevelModel;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.AppSPDataUtils;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EdidCourseTypeActivity extends BaseTopActivity {

    RecyclerView mRecyclerView;
    EditText mTvAddWillingnessLevel;
    RoundTextView mTvSave;
    RoundTextView mTvCancel;

    /**
     * Highest id among the course types as loaded; deleting rows never lowers it, so a new type
     * gets an id above every id seen at start. With ids 1, 2 and 5 a new type gets 6.
     */
    int maxLevel;
    CurriculumTypeAdapter mAdapter;
    List<WillingnessLevelModel> willingnessLevelModels;
    List<CurriculumTypeModel> mCurriculumTypeModels;
    /**
     * Chooses where a new type is inserted in onViewClicked: before the last row when true, at the
     * end when false.
     */
    boolean isHaveUndetermined;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("编辑课程类型");

        // maxLevel starts at 0, so with an empty list, or one whose ids are all 0 or below, the
        // first new type gets id 1.
        mCurriculumTypeModels = AppSPDataUtils.getCourseTypeList();
        for (CurriculumTypeModel model : mCurriculumTypeModels) {
            if (maxLevel < model.getId()) {
                maxLevel = model.getId();
            }
        }
        mAdapter = new CurriculumTypeAdapter(R.layout.item_curriculum_type);
        // bindToRecyclerView gives the adapter the RecyclerView that getViewByPosition in
        // getNewData needs to find row views by position.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEditable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.replaceData(mCurriculumTypeModels);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Any child click on a row deletes that row from the adapter's list. The removal stays
        // local until save, and maxLevel is not reduced.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getData().remove(position);
                // Redrawing every row keeps the positions reported by later clicks in step with
                // the shortened list.
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Sends the JSON on an IO thread and handles the reply on the main thread, where the toast and
     * finish must run. The cached copy is written only after the server accepts the list.
     */
    public void putCourseType(String json) {
        ApiManager.getInstance().getApiService().putCourseType(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult model) {
                        if (model.status == 200) {
                            MyToast.show("保存成功");
                            ACache.getInstance().put("curriculumType", json);
                            finish();
                        } else {
                            MyToast.show("保存失败");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up EdidCourseTypeActivity_ViewBinding and fills the view fields
        // from the window's views.
        ButterKnife.bind(this);

    }

    @Override
    public int getContentView() {
        // Shares its layout with EditWillingnessLevelActivity, so the ids the generated binding
        // requires (recycler_view, tv_add_willingness_level, tv_save, tv_cancel) must exist in
        // that layout.
        return R.layout.activity_edit_willingness_level;
    }

    /**
     * Receives clicks on the add field as well as save and cancel; a click on the add field
     * matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Adding is refused when the list on screen (the adapter's copy, which deletions
                // shrink) holds 10 or more entries; edits alone are saved.
                if (!TextUtils.isEmpty(mTvAddWillingnessLevel.getText().toString()) && mAdapter.getData().size() > 9) {
                    MyToast.show("不能添加课程类型");
                    return;
                }
                //保存
                List<CurriculumTypeModel> newData = new ArrayList<>(getNewData());
                if (!TextUtils.isEmpty(mTvAddWillingnessLevel.getText().toString())) {
                    // The new type gets id maxLevel + 1. With three rows and isHaveUndetermined
                    // false, it goes in at index 3, after every existing row.
                    newData.add(isHaveUndetermined ? newData.size() - 1 : newData.size(), new CurriculumTypeModel(maxLevel + 1, mTvAddWillingnessLevel.getText().toString()));
                }
                // The whole list, edited rows included, is sent, so rows deleted on screen are
                // simply absent from the JSON.
                putCourseType(new Gson().toJson(newData));
                break;
            case R.id.tv_cancel:
                finish();
                //取消
                break;
        }
    }

    /**
     * Copies each row's et_content text into its model. Rows whose view getViewByPosition cannot
     * return keep their old content. The returned list is the adapter's own list, so the caller
     * adds the new entry to a copy: a save that fails then leaves the list as shown.
     */
    public List<CurriculumTypeModel> getNewData() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            EditText et_content = (EditText) mAdapter.getViewByPosition(i, R.id.et_content);
            if (et_content != null && !mAdapter.getData().get(i).getContent().equals(et_content.getText().toString())) {
                mAdapter.getData().get(i).setContent(et_content.getText().toString());
            }
        }
        return mAdapter.getData();
    }
}
