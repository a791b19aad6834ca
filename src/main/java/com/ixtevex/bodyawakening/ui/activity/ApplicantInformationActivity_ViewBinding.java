/*
 * Finds the tab layout and the view pager in the activity's layout and stores them in its fields,
 * and clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view. The two-argument form lets a caller supply any root view. Each lookup throws if the
 * id is missing or the view has another type.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class ApplicantInformationActivity_ViewBinding implements Unbinder {
  private ApplicantInformationActivity target;

  public ApplicantInformationActivity_ViewBinding(ApplicantInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicantInformationActivity_ViewBinding(ApplicantInformationActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ApplicantInformationActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
