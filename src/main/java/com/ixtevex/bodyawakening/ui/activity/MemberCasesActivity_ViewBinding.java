/*
 * Connects MemberCasesActivity's view fields and click handling to its layout. The constructor
 * finds each required view by id and stores it on the activity, then routes clicks on the
 * add-image and save views to onViewClicked through debounced listeners. unbind clears those
 * fields and listeners and may run only once.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.HeadImageView;

public class MemberCasesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MemberCasesActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View memberCasesAddImgTvView;

  private View memberCasesSaveBtnView;

  @UiThread
  public MemberCasesActivity_ViewBinding(MemberCasesActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCasesActivity_ViewBinding(final MemberCasesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.member_cases_content_tv, "field 'mContentTv'", EditText.class);
    target.mImgRv = Utils.findRequiredViewAsType(source, R.id.member_cases_img_rv, "field 'mImgRv'", RecyclerView.class);
    target.mBottomBgView = Utils.findRequiredView(source, R.id.member_cases_bottom_bg_view, "field 'mBottomBgView'");
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.member_cases_avatar_iv, "field 'mAvatarIv'", HeadImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.member_cases_name_tv, "field 'mNameTv'", TextView.class);
    target.mClassnumberPraisepointsTv = Utils.findRequiredViewAsType(source, R.id.member_cases_classnum_praisepoints_tv, "field 'mClassnumberPraisepointsTv'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.member_cases_bottom_layout, "field 'mBottomLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.member_cases_add_img_tv, "method 'onViewClicked'");
    memberCasesAddImgTvView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_cases_save_btn, "method 'onViewClicked'");
    memberCasesSaveBtnView = view;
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
    MemberCasesActivity target = this.target;
    // A second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mImgRv = null;
    target.mBottomBgView = null;
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mClassnumberPraisepointsTv = null;
    target.mBottomLayout = null;

    // Removing the listeners drops the views' references back to the activity.
    memberCasesAddImgTvView.setOnClickListener(null);
    memberCasesAddImgTvView = null;
    memberCasesSaveBtnView.setOnClickListener(null);
    memberCasesSaveBtnView = null;
  }
}
