/*
 * Wires ResumeActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity, and attaches debounced click listeners that all forward to onViewClicked. It keeps
 * each clicked view in its own field so that unbind can detach the listeners. unbind clears the
 * activity's view fields and these listeners, and a second call throws.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.HeadImageView;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundRelativeLayout;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

public class ResumeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated call.
   */
  private ResumeActivity target;

  /**
   * Kept only so that unbind can remove its listener, because tv_edit_address has a click handler
   * but no field on the activity.
   */
  private View tvEditAddressView;

  private View rtvAddCertificateView;

  private View tvAddMemberCaseView;

  private View tvIntroduceEditView;

  private View tvForwardResumeView;

  @UiThread
  public ResumeActivity_ViewBinding(ResumeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'mHeadImageView'", HeadImageView.class);
    target.mRrlHeadImage = Utils.findRequiredViewAsType(source, R.id.rrl_head_image, "field 'mRrlHeadImage'", RoundRelativeLayout.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mTvBeGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_be_good_at, "field 'mTvBeGoodAt'", TextView.class);
    target.mTvSituation = Utils.findRequiredViewAsType(source, R.id.tv_situation, "field 'mTvSituation'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvChargr = Utils.findRequiredViewAsType(source, R.id.tv_chargr, "field 'mTvChargr'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvClassHours = Utils.findRequiredViewAsType(source, R.id.tv_class_hours, "field 'mTvClassHours'", TextView.class);
    target.mTvBeBetterThanClass = Utils.findRequiredViewAsType(source, R.id.tv_be_better_than_class, "field 'mTvBeBetterThanClass'", TextView.class);
    target.mTvServerMember = Utils.findRequiredViewAsType(source, R.id.tv_server_member, "field 'mTvServerMember'", TextView.class);
    target.mTvBeBetterThanService = Utils.findRequiredViewAsType(source, R.id.tv_be_better_than_service, "field 'mTvBeBetterThanService'", TextView.class);
    target.mTvCourseLike = Utils.findRequiredViewAsType(source, R.id.tv_course_like, "field 'mTvCourseLike'", TextView.class);
    target.mTvBeBetterThanLike = Utils.findRequiredViewAsType(source, R.id.tv_be_better_than_like, "field 'mTvBeBetterThanLike'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mRvCertificate = Utils.findRequiredViewAsType(source, R.id.rv_certificate, "field 'mRvCertificate'", RecyclerView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_member_case, "field 'mTvAddMemberCase' and method 'onViewClicked'");
    target.mTvAddMemberCase = Utils.castView(view, R.id.tv_add_member_case, "field 'mTvAddMemberCase'", RoundTextView.class);
    tvAddMemberCaseView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted
    // through, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_add_certificate, "field 'mRtvAddCertificate' and method 'onViewClicked'");
    target.mRtvAddCertificate = Utils.castView(view, R.id.rtv_add_certificate, "field 'mRtvAddCertificate'", RoundTextView.class);
    rtvAddCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce_edit, "field 'mTvIntroduceEdit' and method 'onViewClicked'");
    target.mTvIntroduceEdit = Utils.castView(view, R.id.tv_introduce_edit, "field 'mTvIntroduceEdit'", TextView.class);
    tvIntroduceEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdPersonalIntroduction = Utils.findRequiredViewAsType(source, R.id.ed_personal_introduction, "field 'mEdPersonalIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forward_resume, "field 'mTvForwardResume' and method 'onViewClicked'");
    target.mTvForwardResume = Utils.castView(view, R.id.tv_forward_resume, "field 'mTvForwardResume'", TextView.class);
    tvForwardResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // This view is only a click target, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.tv_edit_address, "method 'onViewClicked'");
    tvEditAddressView = view;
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
    ResumeActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.mHeadImageView = null;
    target.mRrlHeadImage = null;
    target.mLlLike = null;
    target.mTvBeGoodAt = null;
    target.mTvSituation = null;
    target.mTvAddress = null;
    target.mTvChargr = null;
    target.mRecyclerView = null;
    target.mTvClassHours = null;
    target.mTvBeBetterThanClass = null;
    target.mTvServerMember = null;
    target.mTvBeBetterThanService = null;
    target.mTvCourseLike = null;
    target.mTvBeBetterThanLike = null;
    target.mTvChange = null;
    target.mTvLike = null;
    target.mRvCertificate = null;
    target.mTvAddMemberCase = null;
    target.mRtvAddCertificate = null;
    target.mTvIntroduceEdit = null;
    target.mEdPersonalIntroduction = null;
    target.mTvForwardResume = null;
    target.mTvName = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that refer to
    // the activity.
    tvAddMemberCaseView.setOnClickListener(null);
    tvAddMemberCaseView = null;
    rtvAddCertificateView.setOnClickListener(null);
    rtvAddCertificateView = null;
    tvIntroduceEditView.setOnClickListener(null);
    tvIntroduceEditView = null;
    tvForwardResumeView.setOnClickListener(null);
    tvForwardResumeView = null;
    tvEditAddressView.setOnClickListener(null);
    tvEditAddressView = null;
  }
}
