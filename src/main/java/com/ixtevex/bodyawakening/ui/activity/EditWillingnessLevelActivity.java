/*
 * Lets the user edit the purchase-intention levels cached under "WillingnessLevel": rows can be
 * deleted or have their text changed, one new level can be typed in, and save sends the full list
 * to the server as JSON. init parses the cached JSON. getMaxLevel finds the highest numbered level
 * and notes whether an undetermined entry exists. The delete handler and the save code keep
 * maxLevel as the basis for the next level's number. On a 200 status the JSON is cached, a
 * WillingnessEvent is posted on the default EventBus and the screen closes; otherwise it stays
 * open.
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
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.WillingnessLevelAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.WillingnessEvent;
import com.ixtevex.bodyawakening.model.WillingnessLevelModel;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditWillingnessLevelActivity extends BaseTopActivity {

    RecyclerView mRecyclerView;
    EditText mTvAddWillingnessLevel;
    RoundTextView mTvSave;
    RoundTextView mTvCancel;

    /**
     * Highest levelValue among the determined levels. It is also passed to the adapter, and the
     * next added level is maxLevel + 1.
     */
    int maxLevel;
    WillingnessLevelAdapter mAdapter;
    List<WillingnessLevelModel> willingnessLevelModels;
    /**
     * True when any loaded entry is undetermined; a new level is then inserted before the last row
     * instead of after it.
     */
    boolean isHaveUndetermined;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("编辑买课意愿等级");

        // The TypeToken makes Gson build a List of WillingnessLevelModel rather than a list of
        // generic maps.
        String willingnessLevel = ACache.getInstance().getAsString("WillingnessLevel");
        willingnessLevelModels = new Gson().fromJson(willingnessLevel, new TypeToken<List<WillingnessLevelModel>>() {
        }.getType());
        // Must run before setMaxLevel below, which passes the computed value to the adapter.
        getMaxLevel();
        mAdapter = new WillingnessLevelAdapter(R.layout.itme_willingness_level);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEditable(true);
        mAdapter.setMaxLevel(maxLevel);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2)));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every deleted row lowers maxLevel by one, whichever row it was. With maxLevel 5,
                // one deletion makes the next added level 5.
                maxLevel--;
                mAdapter.setMaxLevel(maxLevel);
                adapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();

            }
        });

        // The adapter gets its rows only after setMaxLevel, so they are first drawn with the
        // computed value.
        mAdapter.replaceData(willingnessLevelModels);
    }

    /**
     * Scans every entry: undetermined entries are left out of the maximum and only set
     * isHaveUndetermined. maxLevel starts at 0, so with no determined levels the first added level
     * is 1.
     */
    public void getMaxLevel() {
        for (int i = 0; i < willingnessLevelModels.size(); i++) {
            if (!willingnessLevelModels.get(i).isUndetermined()) {
                if (maxLevel < willingnessLevelModels.get(i).getLevelValue()) {
                    maxLevel = willingnessLevelModels.get(i).getLevelValue();
                }
            } else {
                isHaveUndetermined = true;
            }

        }
    }

    /**
     * The request runs on an IO thread and its reply is handled on the main thread. The cache
     * write, the event and finish happen only on status 200.
     */
    public void putWillingnessLevel(String json) {
        ApiManager.getInstance().getApiService().putWillingnessLevel(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult model) {
                        if (model.status == 200) {
                            MyToast.show("保存成功");
                            ACache.getInstance().put("WillingnessLevel", json);
                            EventBus.getDefault().post(new WillingnessEvent());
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
        // Binds through EditWillingnessLevelActivity_ViewBinding after the superclass's onCreate.
        ButterKnife.bind(this);

    }

    @Override
    public int getContentView() {
        // Same layout as EdidCourseTypeActivity; the generated binding expects recycler_view,
        // tv_add_willingness_level, tv_save and tv_cancel in it.
        return R.layout.activity_edit_willingness_level;
    }

    /**
     * Clicks on the add field also arrive here and match no case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // When maxLevel is above 8, adding is blocked; edits alone are still saved. The
                // highest level that can be added is therefore 9.
                if (maxLevel > 8 && !TextUtils.isEmpty(mTvAddWillingnessLevel.getText().toString())) {
                    MyToast.show("不能在添加等级");
                    return;
                }
                //保存
                List<WillingnessLevelModel> newData = new ArrayList<>(getNewData());
                if (!TextUtils.isEmpty(mTvAddWillingnessLevel.getText().toString())) {
                    // The new level's value is maxLevel + 1 and its name is that number followed
                    // by "级". Example: rows 1, 2, 3 and an undetermined row give maxLevel 3 and
                    // size 4, so level 4 goes in at index 3, just before the last row.
                    newData.add(isHaveUndetermined ? newData.size() - 1 : newData.size(), new WillingnessLevelModel((maxLevel + 1) + "", (maxLevel + 1) + "级", mTvAddWillingnessLevel.getText().toString()));
                }

                // The whole list is sent, so deleted rows are absent from the JSON.
                putWillingnessLevel(new Gson().toJson(newData));
                break;
            case R.id.tv_cancel:
                finish();
                //取消
                break;
        }
    }

    /**
     * Copies each row's et_content text into its model. Rows with no view from getViewByPosition
     * keep their old content. Returns the adapter's own list; the caller adds the new level to a
     * copy, so a save that fails leaves the list as shown.
     */
    public List<WillingnessLevelModel> getNewData() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            EditText et_content = (EditText) mAdapter.getViewByPosition(i, R.id.et_content);
            if (et_content != null && !mAdapter.getData().get(i).getContent().equals(et_content.getText().toString())) {
                mAdapter.getData().get(i).setContent(et_content.getText().toString());
            }
        }
        return mAdapter.getData();
    }

}
