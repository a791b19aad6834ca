/*
 * Connects HeadImageView to its inflated layout. It looks up the image and bottom text by id and
 * stores them in the view's fields, and it sends debounced taps on the image to onViewClicked.
 * unbind clears those fields and the listener and may run only once.
 */
package com.ixtevex.bodyawakening.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class HeadImageView_ViewBinding implements Unbinder {
  private HeadImageView target;

  private View ivHeadImage;

  @UiThread
  public HeadImageView_ViewBinding(HeadImageView target) {
    // The view itself is the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public HeadImageView_ViewBinding(final HeadImageView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_head_image, "field 'mIvHeadImage' and method 'onViewClicked'");
    target.mIvHeadImage = Utils.castView(view, R.id.iv_head_image, "field 'mIvHeadImage'", ImageView.class);
    // Kept so unbind can remove the click listener.
    ivHeadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvBottomText = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'mTvBottomText'", TextView.class);
  }

  @Override
  public void unbind() {
    HeadImageView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadImage = null;
    target.mTvBottomText = null;

    ivHeadImage.setOnClickListener(null);
    ivHeadImage = null;
  }
}
