/*
 * Base Activity that wraps each subclass screen in a shared toolbar layout. onCreate sets the base
 * layout and locks portrait. It binds the toolbar views and inflates the subclass's
 * getContentView() layout into the content frame. It then calls init(), applies ImmersionBar
 * styling and registers on EventBus. A LogoutEvent finishes every registered instance until
 * onDestroy unregisters it. An opt-in double back press exits through a two-second timer.
 */
package com.ixtevex.bodyawakening.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.event.LogoutEvent;
import com.ixtevex.bodyawakening.utils.ProgressUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTopActivity extends AppCompatActivity {
    Toolbar mToolBar;
    TextView mToolBarTitle, mToolBarRightText;
    ImageView mToolBarBack, mToolBarRight;
    FrameLayout mContentFragment;
    /**
     * Set on the first back press while double-click exit is on and cleared by a Timer after 2000
     * ms; a second press while it is true finishes the Activity.
     */
    private Boolean isExit = false;
    /**
     * Subclasses set this to true to require two back presses within two seconds before finishing.
     */
    public boolean isNeedToDoubleClickExit = false;
    public View line;

    /**
     * Must run after setContentView with activity_base_top, because every lookup here targets that
     * layout; the default back arrow finishes the Activity until setLeftButton replaces its
     * listener.
     */
    private void initView() {
        mToolBarTitle = findViewById(R.id.mToolBar_title);
        mToolBarBack = findViewById(R.id.mToolBar_Back);
        mToolBarRight = findViewById(R.id.mToolBar_right);
        mToolBarRightText = findViewById(R.id.mToolBar_right_Text);
        mToolBar = findViewById(R.id.mToolBar);
        mContentFragment = findViewById(R.id.ContentFragment);
        line = findViewById(R.id.line);
        mToolBarBack.setImageResource(R.mipmap.back_btn);
        mToolBarBack.setVisibility(View.VISIBLE);
        mToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_top);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();

        // The subclass layout becomes a child of the content frame; initView must already have
        // run, or mContentFragment would be null.
        LayoutInflater.from(this).inflate(getContentView(), mContentFragment);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // init runs after the toolbar and content views exist, so subclasses can find their own
        // views and call the toolbar setters there.
        init(savedInstanceState);
        setImmersionBar();
        // The isRegistered check avoids registering the same instance twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    protected abstract void init(Bundle savedInstanceState);

    public abstract int getContentView();

    public void mToolbarRightClick(View v) {
    }

    /**
     * color is a color resource id, resolved through color() for both the toolbar background and
     * the status bar, with 0 passed as the status bar alpha.
     */
    public void setToolBarColor(int color) {
        mToolBar.setBackgroundColor(color(color));
        StatusBarUtil.setColor(this, color(color), 0);
    }

    public int color(int color) {
        return ContextCompat.getColor(this, color);
    }

    public void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.view_top)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.snow)
                .init();
    }

    public void setmToolBarRightText(String text, View.OnClickListener listener) {
        setmToolBarRightText(text, 0, listener);
    }

    /**
     * Null or empty text leaves the right text view untouched; color 0 keeps the current text
     * color. Example: setmToolBarRightText("Save", listener) passes color 0, so only text,
     * visibility and listener change.
     */
    public void setmToolBarRightText(String text, int color, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mToolBarRightText.setText(text);
            if (color != 0) mToolBarRightText.setTextColor(getResources().getColor(color));
            mToolBarRightText.setVisibility(View.VISIBLE);
            mToolBarRightText.setOnClickListener(listener);
        }
    }

    public void setmToolBarRight(int drawable) {
        if (drawable != 0) {
            mToolBarRight.setImageResource(drawable);
            mToolBarRight.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        setTitle(title, 0);

    }

    public void setTitle(String title, int color) {
        if (!TextUtils.isEmpty(title)) {
            if (color != 0) mToolBarTitle.setTextColor(getResources().getColor(color));
            mToolBarTitle.setText(title);
            mToolBarTitle.setVisibility(View.VISIBLE);

        }
    }

    public void hideBackBtn() {
        mToolBarBack.setVisibility(View.GONE);
    }

    public TextView getToolBarTitle() {
        return mToolBarTitle;
    }

    public ImageView getToolBarRight() {
        return mToolBarRight;
    }

    public ImageView getToolBarBack() {
        return mToolBarBack;
    }

    public TextView getToolBarRightText() {
        return mToolBarRightText;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public FrameLayout getContentFragment() {
        return mContentFragment;
    }

    public void hideToolBar() {
        mToolBar.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    public void showToolbar() {
        mToolBar.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    public void setTitle(SpannableString title, int color) {
        if (!TextUtils.isEmpty(title)) {
            if (color != 0) mToolBarTitle.setTextColor(getResources().getColor(color));
            mToolBarTitle.setText(title);
            mToolBarTitle.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 设置左边按钮操作
     */
    public void setLeftButton(int resId, final boolean isBack) {
        // resId 0 keeps the current icon; the new listener replaces the finish() one from initView
        // and routes clicks to leftButton.
        if (resId != 0) {
            mToolBarBack.setImageResource(resId);
        }

        mToolBarBack.setVisibility(View.VISIBLE);
        mToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftButton(isBack);
            }
        });
    }


    /**
     * Finishes only when isBack is true; a subclass can override this to handle a left button that
     * is not a back button.
     */
    public void leftButton(boolean isBack) {
        if (isBack) {
            finish();
        }
    }

    /**
     * 展示进度条
     * 隐藏进度条
     **/
    public void showProgress() {
        ProgressUtil.showProgressDialog(this, "Loading");
    }

    public void hideProgress() {
        ProgressUtil.dismissProgressDialog();
    }


    /**
     * Runs on the main thread for every registered instance when a LogoutEvent is posted, as
     * ApiErrorHelper.reLogin does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LogoutEvent logOutEvent){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back behaviour, so only
        // exitByClick decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && isNeedToDoubleClickExit) { //监控/拦截/屏蔽返回键
            exitByClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Example: a first press at 0 s sets isExit and shows a toast, and a press at 1.5 s finishes.
     * With no second press, the Timer thread clears isExit at 2 s, so a press at 3 s starts over.
     */
    private void exitByClick() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
        }
    }

}
