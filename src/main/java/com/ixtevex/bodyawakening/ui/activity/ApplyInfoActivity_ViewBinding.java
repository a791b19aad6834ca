/*
 * Looks up every view field of ApplyInfoActivity in its layout. It also attaches click listeners
 * to the pass and refuse buttons, which forward to the activity's onViewClicked. The raw button
 * views are kept in this object so that unbind can detach their listeners after the activity's own
 * fields have been nulled. Unbinding twice throws.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.ItemButton;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

public class ApplyInfoActivity_ViewBinding implements Unbinder {
  private ApplyInfoActivity target;

  /**
   * Kept separately from target.mIbPassApply so that unbind can still reach the view after it
   * nulls that field.
   */
  private View mIbPassApplyView;

  private View mIbRefuseApplyView;

  public ApplyInfoActivity_ViewBinding(ApplyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyInfoActivity_ViewBinding(final ApplyInfoActivity target, View source) {
    this.target = target;

    // Reused for the two buttons, which need the untyped view both for the cast and for setting a
    // listener.
    View view;
    target.mIvImageHead = Utils.findRequiredViewAsType(source, R.id.iv_image_head, "field 'mIvImageHead'", ImageView.class);
    target.mRtvBind = Utils.findRequiredViewAsType(source, R.id.rtv_bind, "field 'mRtvBind'", RoundTextView.class);
    target.mIrlSetUpByOneselfName = Utils.findRequiredViewAsType(source, R.id.irl_set_up_by_oneself_name, "field 'mIrlSetUpByOneselfName'", ItemRelativeLayout.class);
    target.mIrlWechatName = Utils.findRequiredViewAsType(source, R.id.irl_wechat_name, "field 'mIrlWechatName'", ItemRelativeLayout.class);
    target.mIrlAddRemarkName = Utils.findRequiredViewAsType(source, R.id.irl_add_remark_name, "field 'mIrlAddRemarkName'", ItemRelativeLayout.class);
    target.mIrlGender = Utils.findRequiredViewAsType(source, R.id.irl_gender, "field 'mIrlGender'", ItemRelativeLayout.class);
    // Looks up the view and casts it in two steps, because the untyped view is needed for the
    // listener. The message names both the field and the method so a missing id can be traced.
    view = Utils.findRequiredView(source, R.id.ib_pass_apply, "field 'mIbPassApply' and method 'onViewClicked'");
    target.mIbPassApply = Utils.castView(view, R.id.ib_pass_apply, "field 'mIbPassApply'", ItemButton.class);
    mIbPassApplyView = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not send two
    // approve requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_refuse_apply, "field 'mIbRefuseApply' and method 'onViewClicked'");
    target.mIbRefuseApply = Utils.castView(view, R.id.ib_refuse_apply, "field 'mIbRefuseApply'", ItemButton.class);
    mIbRefuseApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.mIvImageHead = null;
    target.mRtvBind = null;
    target.mIrlSetUpByOneselfName = null;
    target.mIrlWechatName = null;
    target.mIrlAddRemarkName = null;
    target.mIrlGender = null;
    target.mIbPassApply = null;
    target.mIbRefuseApply = null;
    target.mTvRemarks = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    mIbPassApplyView.setOnClickListener(null);
    mIbPassApplyView = null;
    mIbRefuseApplyView.setOnClickListener(null);
    mIbRefuseApplyView = null;
  }
}
