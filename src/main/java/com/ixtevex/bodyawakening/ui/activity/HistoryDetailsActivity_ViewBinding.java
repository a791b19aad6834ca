/*
 * ButterKnife binding for HistoryDetailsActivity. The constructor looks up five required views by
 * id in the given root, which by default is the window's decor view, and assigns them to the
 * activity's four text fields and its image field. unbind nulls all five fields and the target.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class HistoryDetailsActivity_ViewBinding implements Unbinder {
	private HistoryDetailsActivity target;

	@UiThread
	public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target, View source) {
		this.target = target;

		target.mTvGoUp = Utils.findRequiredViewAsType(source, R.id.tv_go_up, "field 'mTvGoUp'", TextView.class);
		target.mTvGoUpNames = Utils.findRequiredViewAsType(source, R.id.tv_go_up_names, "field 'mTvGoUpNames'", TextView.class);
		target.mTvStepOn = Utils.findRequiredViewAsType(source, R.id.tv_step_on, "field 'mTvStepOn'", TextView.class);
		target.mTvStepOnNames = Utils.findRequiredViewAsType(source, R.id.tv_step_on_names, "field 'mTvStepOnNames'", TextView.class);
		target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HistoryDetailsActivity target = this.target;
		// target is cleared on the first call, so a second unbind throws here instead of touching
		// the activity again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvGoUp = null;
		target.mTvGoUpNames = null;
		target.mTvStepOn = null;
		target.mTvStepOnNames = null;
		target.mIvImage = null;
	}
}
