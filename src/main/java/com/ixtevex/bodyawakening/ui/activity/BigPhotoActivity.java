/*
 * Shows a single image full screen, loaded from the "imageUrl" extra. The base toolbar and the
 * status bar are both hidden. A tap on either the image or the background behind it closes the
 * screen.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

/**
 * 描述：大图Activity
 */

public class BigPhotoActivity extends BaseTopActivity {

    ImageView mIvPhoto;
    View mViewBackground;
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // The base class supplies a toolbar; it is hidden here so that the image fills the screen.
        getToolBar().setVisibility(View.GONE);
        imageUrl = getIntent().getStringExtra("imageUrl");

        RGlideUtil.setHImage(this, imageUrl, mIvPhoto);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_big_photo;
    }

    @Override
    public void setImmersionBar() {
        // Replaces the base class's bar setup with full screen, a hidden status bar and a
        // transparent bar.
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentBar().init();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same finish, so a tap anywhere closes the viewer.
            case R.id.iv_photo:
            case R.id.view_background:
                this.finish();
                break;
        }
    }
}
