/*
 * Binds MemberListSearchFragment's four view fields to views found by id in the given root, and
 * clears them again on unbind. Each lookup is required, so a missing or wrongly typed view fails
 * at once in the constructor rather than later. unbind may run only once: it clears target first,
 * so a second call throws.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class MemberListSearchFragment_ViewBinding implements Unbinder {
  private MemberListSearchFragment target;

  public MemberListSearchFragment_ViewBinding(MemberListSearchFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mRllSearch = Utils.findRequiredViewAsType(source, R.id.rll_search, "field 'mRllSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberListSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRllSearch = null;
  }
}
