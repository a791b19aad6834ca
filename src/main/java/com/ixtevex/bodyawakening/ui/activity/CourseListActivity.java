/*
 * Shows a member's courses for one month as tabs. The month and member id come from the intent,
 * and a single request fetches the courses. Each key of the reply's data object becomes a tab,
 * whose fragment shows that key's course list. Titles, fragments and models are kept in three
 * parallel lists in the same order. Titles and fragments then go to a pager adapter bound to the
 * tab layout.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CourseListAdapter;
import com.ixtevex.bodyawakening.adapter.TabLayoutPagerAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.CourseListModel;
import com.ixtevex.bodyawakening.ui.fragment.CourseListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 月份课程列表
 */
public class CourseListActivity extends BaseTopActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private TabLayoutPagerAdapter mMyPagerAdapter;
    List<Fragment> mFragmentList = new ArrayList<>();
    List<CourseListModel> mCourseListModels = new ArrayList<>();
    CourseListAdapter mAdapter;
    /**
     * mMonth stays null when the month extra is empty, and is sent to the API that way.
     */
    String mMonth, id;

    @Override
    public int getContentView() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("月份课程列表");
        // Both extras are read by these keys; "month" must be non-null because its length is read.
        String month = getIntent().getStringExtra("month");
        id = getIntent().getStringExtra("MemberId");
        if (month.length() > 0) {
            mMonth = month;
        }
        getCourseList();


    }


    /**
     * The lists are only appended to, so each call adds its tabs after any already present.
     */
    public void getCourseList() {
        ApiManager.getInstance().getApiService().getCourseList(id, mMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            // The body is read raw because the data object's keys vary per reply,
                            // so it can't map to one fixed model class.
                            String resultStr = new String(result.bytes());
                            JSONObject jsonObject = new JSONObject(resultStr);
                            // optString gives "" when "data" is absent, and new JSONObject("")
                            // then throws, so no tabs are shown.
                            String data = jsonObject.optString("data");
                            JSONObject datajsonObject = new JSONObject(data);
                            // Tabs follow the order in which the JSONObject returns its keys.
                            Iterator<String> keys = datajsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = datajsonObject.optString(key);
                                CourseListModel courseListModel = new CourseListModel();
                                // Each value must be a JSON array of DataBean. Gson parses it into
                                // an ArrayList, which is why the cast below holds.
                                List<CourseListModel.DataBean> dataBean = new Gson().fromJson(value, new TypeToken<ArrayList<CourseListModel.DataBean>>() {
                                }.getType());
                                courseListModel.setDataBean((ArrayList<CourseListModel.DataBean>) dataBean);
                                courseListModel.setTabName(key);
                                // Adding to all three lists in the same step keeps a title, its
                                // fragment and its model at one index.
                                mTabTitles.add(key);
                                mFragmentList.add(CourseListFragment.newInstance(courseListModel));
                                mCourseListModels.add(courseListModel);
                            }
                            // The adapter is built only after the whole loop. An error midway
                            // leaves the pager with no adapter, even though some tabs were already
                            // collected.
                            mMyPagerAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragmentList, mTabTitles);
                            mViewPager.setAdapter(mMyPagerAdapter);
                            mTabLayout.setupWithViewPager(mViewPager);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

}
