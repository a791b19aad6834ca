/*
 * Binds the photo and background views of BigPhotoActivity and routes clicks on each to
 * onViewClicked through a debouncing listener. The two clicked views are kept here so that unbind
 * can remove their listeners. Unbind then nulls the activity's fields, and a second unbind throws.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class BigPhotoActivity_ViewBinding implements Unbinder {
  private BigPhotoActivity target;

  private View mIvPhotoView;

  private View mViewBackgroundView;

  public BigPhotoActivity_ViewBinding(BigPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigPhotoActivity_ViewBinding(final BigPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field and the click method, so a missing view id points to both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    mIvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_background, "field 'mViewBackground' and method 'onViewClicked'");
    // The background field is a plain View, so it is stored without the typed cast used for the
    // image.
    target.mViewBackground = view;
    mViewBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BigPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mViewBackground = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    mIvPhotoView.setOnClickListener(null);
    mIvPhotoView = null;
    mViewBackgroundView.setOnClickListener(null);
    mViewBackgroundView = null;
  }
}
