/*
 * Connects StartActivity's layout views to its fields and sends clicks on the image, the time
 * label and the jump area to onViewClicked. unbind undoes all of it. Each clickable view is also
 * kept here so unbind can detach its listener. The listeners are debouncing ones, so rapid repeat
 * taps collapse into one call.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View ivContentView;
  private View tvTimeView;
  private View llJumpView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView fails with this text naming the field
    // and method.
    view = Utils.findRequiredView(source, R.id.iv_content, "field 'mIvContent' and method 'onViewClicked'");
    target.mIvContent = Utils.castView(view, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    ivContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The jump label is bound as a field only and gets no listener of its own.
    target.mJump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'mJump'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jump, "field 'mLlJump' and method 'onViewClicked'");
    target.mLlJump = Utils.castView(view, R.id.ll_jump, "field 'mLlJump'", LinearLayout.class);
    llJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvContent = null;
    target.mTvTime = null;
    target.mJump = null;
    target.mLlJump = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    ivContentView.setOnClickListener(null);
    ivContentView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    llJumpView.setOnClickListener(null);
    llJumpView = null;
  }
}
