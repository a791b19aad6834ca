/*
 * Binds the message list, the input field and the send button of ChatActivity. A debouncing
 * listener on the send button calls onViewClicked, so a quick double tap does not post the same
 * message twice. The button view is kept here so that unbind can detach its listener. A second
 * unbind throws.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View mRtvSendView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_send, "field 'mRtvSend' and method 'onViewClicked'");
    target.mRtvSend = Utils.castView(view, R.id.rtv_send, "field 'mRtvSend'", RoundTextView.class);
    mRtvSendView = view;
    // ChatActivity.onViewClicked takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtContent = null;
    target.mRtvSend = null;

    // Removes the listener so the button no longer references the activity after unbinding.
    mRtvSendView.setOnClickListener(null);
    mRtvSendView = null;
  }
}
