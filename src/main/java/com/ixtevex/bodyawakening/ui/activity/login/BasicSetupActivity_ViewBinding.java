/*
 * Binds BasicSetupActivity's image and pager fields to views found by id, and sets them back to
 * null on unbind.
 */
package com.ixtevex.bodyawakening.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.MyViewPager;

public class BasicSetupActivity_ViewBinding implements Unbinder {
  private BasicSetupActivity target;

  @UiThread
  public BasicSetupActivity_ViewBinding(BasicSetupActivity target) {
    // Looks views up under the window's decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicSetupActivity_ViewBinding(BasicSetupActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception if the id is absent or the view is of another type.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicSetupActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mViewPager = null;
  }
}
