/*
 * Runs a two-page first-run form inside a ViewPager. On start it fetches a random image into
 * mIvImage. Page one's two choices record the trimmed name and notifyBeforeCourse, then move to
 * page two. Page two's two choices set courseTimePublicly and submit all three through
 * setCurriculumTip. The adapter attaches each page's click listeners only when the pager
 * instantiates that page, so the page fields stay null until then. The three value fields are
 * state shared across separate clicks, and the request sends whatever they hold at that moment.
 */
package com.ixtevex.bodyawakening.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.StartModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;
import com.ixtevex.bodyawakening.view.LoginBasicSetupOneView;
import com.ixtevex.bodyawakening.view.LoginBasicSetupTwoView;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-page first-run setup. Page one stores the name and notifyBeforeCourse. Page two stores
 * courseTimePublicly and sends all three to the server.
 */
public class BasicSetupActivity extends BaseTopActivity implements View.OnClickListener {

    /**
     * Page one sits at index 0 and page two at index 1. getCount and the position-based casts in
     * instantiateItem both depend on that order.
     */
    List<View> mViewList = new ArrayList<>();
    LoginBasicSetupOneView mLoginBasicSetupOneView;
    LoginBasicSetupTwoView mLoginBasicSetupTwoView;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.view_pager)
    MyViewPager mViewPager;
    /**
     * Set to 1 by irl_need and to 0 by irl_not_need. As an int field it reads 0 until a page-one
     * choice is made.
     */
    int notifyBeforeCourse;
    /**
     * Set to 0 by irl_public and to 1 by irl_not_public, right before the request is sent.
     */
    int courseTimePublicly;
    String name;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        isNeedToDoubleClickExit = true;
        setTitle("基本设置");
        // The pages must be in mViewList before the adapter is attached, because getCount reads
        // the list size.
        getViewDatas();
        hideBackBtn();
        mViewPager.setAdapter(new ViewpagerAdapter());
        getImage();
    }

    private void getViewDatas() {
        mViewList.add(new LoginBasicSetupOneView(this));
        mViewList.add(new LoginBasicSetupTwoView(this));
    }

    /**
     * Requests a random image on an IO thread and hands its URL and mIvImage to
     * RGlideUtil.setHImage on the main thread.
     */
    private void getImage() {
        ApiManager.getInstance().getApiService().getRandHeadImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<StartModel>>() {
                    @Override
                    public void onResult(BaseResult<StartModel> o) {
                        // getData() is dereferenced without a check, so a result carrying no data
                        // throws inside onResult.
                        RGlideUtil.setHImage(BasicSetupActivity.this, o.getData().getUrl(),mIvImage);
                    }
                });
    }

    /**
     * Sends the name and both flags. Only status 200 opens MainActivity and finishes this activity;
     * any other status shows its error.
     */
    private void setCurriculumTip() {
        // Sends the fields as they stand at click time. For example, typing Ann, then choosing
        // irl_need and then irl_public, sends Ann, 1, 0.
        ApiManager.getInstance().getApiService().putCoach(name, notifyBeforeCourse, courseTimePublicly)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>(BasicSetupActivity.this) {
                    @Override
                    public void onResult(BaseResult o) {
                        if (o.status == 200) {
                            Intent intent = new Intent(BasicSetupActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            MyToast.show(o.error);
                        }
                    }
                });
    }

    public class ViewpagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position hands back the same View instance from mViewList every time.
            // destroyItem must therefore detach it before the pager adds it again, because adding
            // a View that still has a parent throws.
            View view = mViewList.get(position);
            container.addView(view);
            // Any position other than 0 is treated as page two, which covers index 1 of the
            // two-page list. Listener setup runs again each time a page is re-instantiated, and it
            // just sets the same listener again.
            if (position == 0) {
                mLoginBasicSetupOneView = (LoginBasicSetupOneView) view;
                initBasicSetupOneView();
            } else {
                mLoginBasicSetupTwoView = (LoginBasicSetupTwoView) view;
                initBasicSetupTwoView();
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is its own key, because instantiateItem returns the View itself.
            return view == o;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.irl_need:
                // An empty or whitespace-only name leaves the user on page one with no message and
                // no change to notifyBeforeCourse.
                name = mLoginBasicSetupOneView.getEtName().getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                // Both page-one cases differ only in the flag value and the analytics event name.
                mViewPager.setCurrentItem(1);
                notifyBeforeCourse = 1;
                MobclickAgent.onEvent(this, "basicclick2");
                break;
            case R.id.irl_not_need:
                name = mLoginBasicSetupOneView.getEtName().getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                mViewPager.setCurrentItem(1);
                notifyBeforeCourse = 0;
                MobclickAgent.onEvent(this, "basicclick1");
                break;
            case R.id.irl_public:
                // Each page-two choice submits right away, so there is no separate confirm step.
                courseTimePublicly = 0;
                setCurriculumTip();
                break;
            case R.id.irl_not_public:
                courseTimePublicly = 1;
                setCurriculumTip();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Called from instantiateItem once page one exists, so the page-one cases in onClick can rely
     * on mLoginBasicSetupOneView being set.
     */
    public void initBasicSetupOneView() {
        mLoginBasicSetupOneView.getIrlNeed().setOnClickListener(this);
        mLoginBasicSetupOneView.getIrlNotNeed().setOnClickListener(this);
    }

    /**
     * Registers this activity for both page-two choices, which route to the irl_public and
     * irl_not_public cases of onClick.
     */
    public void initBasicSetupTwoView() {
        mLoginBasicSetupTwoView.getIrlNotPublic().setOnClickListener(this);
        mLoginBasicSetupTwoView.getIrlPublic().setOnClickListener(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_basic_setup;
    }
}
