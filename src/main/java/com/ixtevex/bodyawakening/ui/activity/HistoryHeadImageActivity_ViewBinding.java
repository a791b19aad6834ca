/*
 * ButterKnife binding for HistoryHeadImageActivity. It finds the recycler view and the update
 * button, and routes the button's clicks to onViewClicked through a DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind nulls both fields, detaches the listener and forgets the
 * button.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

public class HistoryHeadImageActivity_ViewBinding implements Unbinder {
	private HistoryHeadImageActivity target;

	/**
	 * Kept so that unbind can remove the click listener from the button.
	 */
	private View rtvUpdateHeadImageView;

	@UiThread
	public HistoryHeadImageActivity_ViewBinding(HistoryHeadImageActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HistoryHeadImageActivity_ViewBinding(final HistoryHeadImageActivity target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		// The view is found and cast in two steps because it serves both a field and a click
		// method; the description string names both for the error message.
		View rtvUpdateHeadImage = Utils.findRequiredView(source, R.id.rtv_update_head_image, "field 'mRtvUpdateHeadImage' and method 'onViewClicked'");
		target.mRtvUpdateHeadImage = Utils.castView(rtvUpdateHeadImage, R.id.rtv_update_head_image, "field 'mRtvUpdateHeadImage'", RoundTextView.class);
		rtvUpdateHeadImageView = rtvUpdateHeadImage;
		rtvUpdateHeadImage.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		HistoryHeadImageActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mRtvUpdateHeadImage = null;

		// Removing the listener stops a late click from calling into an unbound activity.
		rtvUpdateHeadImageView.setOnClickListener(null);
		rtvUpdateHeadImageView = null;
	}
}
