/*
 * ButterKnife binding for ExerciseContentActivity. The constructor finds the required recycler
 * view in the given root, which by default is the window's decor view, and stores it on the
 * activity. unbind clears that field and the target, and throws if it is called a second time.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class ExerciseContentActivity_ViewBinding implements Unbinder {
	private ExerciseContentActivity target;

	@UiThread
	public ExerciseContentActivity_ViewBinding(ExerciseContentActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ExerciseContentActivity_ViewBinding(ExerciseContentActivity target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ExerciseContentActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
	}
}
