/*
 * Connects ItemRelativeLayout to its inflated layout. It finds seven child views by id, checks
 * their types, and stores them in the layout's fields, and unbind sets them back to null. No
 * listeners are attached here; focus and touch handling live in the layout itself.
 */
package com.ixtevex.bodyawakening.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class ItemRelativeLayout_ViewBinding implements Unbinder {
  private ItemRelativeLayout target;

  @UiThread
  public ItemRelativeLayout_ViewBinding(ItemRelativeLayout target) {
    // The layout itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public ItemRelativeLayout_ViewBinding(ItemRelativeLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.mTvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'mTvLeftText'", TextView.class);
    target.mEtAlignParentText = Utils.findRequiredViewAsType(source, R.id.et_align_Parent_text, "field 'mEtAlignParentText'", EditText.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mEtRightText = Utils.findRequiredViewAsType(source, R.id.et_right_text, "field 'mEtRightText'", EditText.class);
    target.mSwitchRight = Utils.findRequiredViewAsType(source, R.id.switch_right, "field 'mSwitchRight'", Switch.class);
    // Bound as a plain View with no cast, because only its visibility is changed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemRelativeLayout target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeftText = null;
    target.mEtAlignParentText = null;
    target.mIvArrow = null;
    target.mEtRightText = null;
    target.mSwitchRight = null;
    target.mViewLine = null;
    target.mLlContent = null;
  }
}
