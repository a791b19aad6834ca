/*
 * Splash screen that waits for the server configuration, may show a start image, counts down on
 * screen, and then opens the main screen when logged in or the login screen otherwise. init caches
 * the RoleModel and calls getConfig. The config response sets the countdown length and calls
 * advertisementType, which, after the permission check, starts the countdown directly or through
 * getImage. The countdown is one Runnable that reposts itself on mHandler every second while
 * isCountTime is true. Clicks on the image, or the paid skip path, clear that flag to stop the
 * chain, and onRestart sets it again and reposts. Every path that opens the next screen goes
 * through jumpNextActivity, which removes pending ticks before finishing.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClientOption;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.StartModel;
import com.ixtevex.bodyawakening.model.UserManager;
import com.ixtevex.bodyawakening.ui.activity.login.LoginActivity;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.PermissionsUtil;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class StartActivity extends BaseTopActivity {
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.jump)
    TextView mJump;
    @BindView(R.id.ll_jump)
    LinearLayout mLlJump;
    LocationClientOption option = new LocationClientOption();

    CountDownTimer mCountDownTimer;
    /**
     * Milliseconds left on the countdown, lowered by 1000 on each tick. The tick ends the
     * countdown only when this equals exactly 0, so the values assigned to it are whole seconds
     * times 1000.
     */
    long countDownTotalTime;
    Handler mHandler;
    Runnable mRunnable;
    /**
     * Role settings read from ACache once at startup. Its advertisement type decides the jump area
     * visibility, the countdown length and which start image to request, even after getConfig
     * stores a newer copy.
     */
    RoleModel mRoleModel;
    Timer mTimer;
    TimerTask mTimerTask;

    //记录点击跳过页面后是否计时
    boolean isCountTime = true;
    /**
     * Start image data from getImage. It stays null until that request succeeds, and tapping the
     * image does nothing while it is null or its src is empty.
     */
    StartModel mStartModel;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Default of two seconds. The ticks show 2, then 1, and the third tick, about two seconds
        // after the first, opens the next screen. This value is kept when the config fails, or
        // when there is no cached model or its type is 0.
        countDownTotalTime = 2000;
        getToolBar().setVisibility(View.GONE);
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // When isCountTime is false, the tick does nothing and does not repost, which
                // stops the chain until something posts it again.
                if (isCountTime) {
                    if (countDownTotalTime == 0) {
                        //跳转到下一个页面
                        jumpNextActivity();
                    } else {
                        mTvTime.setText(countDownTotalTime / 1000 + "");
                        countDownTotalTime = countDownTotalTime - 1000;
                        mHandler.postDelayed(mRunnable, 1000);
                    }
                }
            }
        };
        // Without a cached RoleModel, the jump area keeps its layout visibility; with type 0 (ads
        // off) it is hidden.
        mRoleModel = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
        if (mRoleModel != null) {
            if (mRoleModel.getAdvertisementType() == 0) {
                mLlJump.setVisibility(View.GONE);
            } else {
                mLlJump.setVisibility(View.VISIBLE);
            }
        }
        // The countdown does not start here. It starts only after the config response arrives, via
        // advertisementType, or after the config request fails, with the default time.
        getConfig();
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).fullScreen(true).statusBarView(R.id.view_top_start).hideBar(BarHide.FLAG_HIDE_BAR).transparentBar().init();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_start;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the web page or the pay screen resumes the countdown one second later,
        // from the time that was left.
        isCountTime = true;
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Runs after the config response. When the permission check fails, nothing starts here, and
     * onRequestPermissionsResult repeats the same branching. Type 0 or no cached model starts the
     * countdown at once; type 1 requests the normal image ("0") and any other type requests the
     * popup image ("1").
     */
    private void advertisementType() {
        //展示广告
        if (PermissionsUtil.checkPermissions(this, PermissionsUtil.appNeedPermissions)) {
            //检查成功
            if (mRoleModel != null) {
                if (mRoleModel.getAdvertisementType() == 0) {
                    //关闭
                    mHandler.post(mRunnable);
                } else if (mRoleModel.getAdvertisementType() == 1) {
                    //普通
                    getImage("0");
                } else {
                    //弹框
                    getImage("1");
                }
            } else {
                mHandler.post(mRunnable);
            }
        }
    }

    /**
     * 跳转到下一个页面
     */
    private void jumpNextActivity() {
        if (UserManager.getInstance().isLogin()) {
            //进入主页
            startActivity(new Intent(this, MainActivity.class));
        } else {
            //进入登录页面
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Drops any pending tick, so a skip pressed mid-countdown cannot open the next screen a
        // second time.
        mHandler.removeCallbacks(mRunnable);
        finish();
    }

    @OnClick({R.id.iv_content, R.id.tv_time, R.id.ll_jump})
    public void onViewClicked(View view) {
        // tv_time is routed here but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.iv_content:
                //点击图片
                if (mRoleModel != null && mStartModel != null && !TextUtils.isEmpty(mStartModel.getSrc())) {
                    // Pausing keeps the splash from moving on while the linked page is open;
                    // onRestart resumes the countdown afterwards.
                    isCountTime = false;
                    //跳转到指定的页面
                    Intent intent = new Intent(this, WebLoadingActivity.class);
                    intent.putExtra("WebViewUrl", mStartModel.getSrc());
                    startActivity(intent);
                }
                break;
            case R.id.ll_jump:
                //点击跳转
                if (mRoleModel != null && mRoleModel.isInducement()) {
                    //需要支付 跳转到付费页面
                    isCountTime = false;
                    // With inducement set, the jump area opens the pay screen with the countdown
                    // paused instead of skipping.
                    Intent intent = new Intent(this, PayActivity.class);
                    startActivityForResult(intent, -1);
                } else {//直接跳转主页
                    jumpNextActivity();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same branching as advertisementType without the check, so the countdown still starts
        // after the permission dialog, whatever was granted.
        if (requestCode == PermissionsUtil.PERMISSION_REQUEST_CODE) {
            if (mRoleModel != null) {
                if (mRoleModel.getAdvertisementType() == 0) {
                    //关闭
                    mHandler.post(mRunnable);
                } else if (mRoleModel.getAdvertisementType() == 1) {
                    //普通
                    getImage("0");
                } else {
                    //弹框
                    getImage("1");
                }
            } else {
                mHandler.post(mRunnable);
            }
        }
    }

    /**
     * @param isType 是否是弹框启动页 1弹框启动页
     */

    private void getImage(String isType) {
        ApiManager.getInstance().getApiService()
                .getStartImage(isType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<StartModel>>(this) {

                    @Override
                    public void onResult(BaseResult<StartModel> result) {
                        //设置图片
                        mHandler.post(mRunnable);
                        // Stored so that a tap on the image can open its src. The countdown was
                        // posted first, so the image loads while it runs.
                        mStartModel = result.data;
                        RGlideUtil.setHImage(StartActivity.this, result.getData().getUrl(), mIvContent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 取不到图片也照常倒计时；无网络时 onSubscribe 已报过一次错，先移除免得计两遍
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                    }
                });
    }

    /**
     * 配置参数
     */
    private void getConfig() {
        ApiManager.getInstance().getApiService().getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<RoleModel.ConfigModel>>() {

                    @Override
                    public void onResult(BaseResult<RoleModel.ConfigModel> result) {
                        // Starts from the cached copy so its other fields survive; a new RoleModel
                        // is used only when nothing is cached.
                        RoleModel roleModel = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
                        if (roleModel == null) {
                            roleModel = new RoleModel();
                        }
                        // Durations arrive in seconds. For example, normalDuration 5 gives 5000
                        // ms, shown as 5 down to 1 before the jump.
                        if (mRoleModel != null && mRoleModel.getAdvertisementType() != 0) {
                            if (mRoleModel.getAdvertisementType() == 1) {
                                //普通启动页
                                countDownTotalTime = result.data.getNormalDuration() * 1000L;
                            } else {
                                //公告启动页
                                countDownTotalTime = result.data.getGuideDuration() * 1000L;
                            }
                        }
                        // Shows the starting value before the first tick, so the label matches the
                        // chosen length.
                        mTvTime.setText(countDownTotalTime / 1000 + "");
                        advertisementType();
                        // The config is saved after advertisementType has run, so this launch's
                        // branching still uses the mRoleModel read at startup.
                        roleModel.setConfigModel(result.data);
                        //保存最新的角色控制
                        ACache.getInstance().put("RoleModel", roleModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 取不到配置（如无网络）也按默认时长倒计时；无网络时 onSubscribe 已报过一次错，先移除免得计两遍
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 倒计时还没走完就离开（如按返回）时不再打开下一页
        mHandler.removeCallbacks(mRunnable);
        // Releases the immersive bar state set up in setImmersionBar.
        ImmersionBar.with(this).destroy();
    }
}
