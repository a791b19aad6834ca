/*
 * Connects the views and click handling of InformationEditingActivity to its layout, and undoes
 * that on request. The constructor looks up two edit texts, a text view, an image and a button
 * under a root view and assigns each to the activity. It also wires the image and button clicks to
 * the activity's onViewClicked. unbind may run once after construction; it clears the activity's
 * view fields and detaches both listeners.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

/**
 * <p>描述：信息录入</p>
 */

public class InformationEditingActivity_ViewBinding implements Unbinder {
  private InformationEditingActivity target;

  private View ivAddAddressView;

  private View btnSaveView;

  /**
   * Searches the whole window from its decor view, so the activity's content must already be set
   * when this runs.
   */
  public InformationEditingActivity_ViewBinding(InformationEditingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationEditingActivity_ViewBinding(final InformationEditingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent or the
    // view has another type, so the layout must contain all five ids.
    target.edMessage = Utils.findRequiredViewAsType(source, R.id.ed_message, "field 'edMessage'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // This view is both a field and a click source; it is also kept in ivAddAddressView so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_add_address, "field 'ivAddAddress' and method 'onViewClicked'");
    target.ivAddAddress = Utils.castView(view, R.id.iv_add_address, "field 'ivAddAddress'", ImageView.class);
    ivAddAddressView = view;
    // The debouncing listener drops rapid repeat clicks; both clicks reach the same onViewClicked,
    // with the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InformationEditingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMessage = null;
    target.tvAddress = null;
    target.ivAddAddress = null;
    target.edPrice = null;
    target.btnSave = null;

    ivAddAddressView.setOnClickListener(null);
    ivAddAddressView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
