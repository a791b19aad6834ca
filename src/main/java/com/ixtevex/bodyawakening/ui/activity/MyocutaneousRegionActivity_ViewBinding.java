/*
 * ButterKnife binding for MyocutaneousRegionActivity: the constructor finds recycler_view under
 * the window's decor view or a given root and stores it in mRecyclerView. unbind nulls that field
 * and the target, so a second unbind throws IllegalStateException.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class MyocutaneousRegionActivity_ViewBinding implements Unbinder {
    private MyocutaneousRegionActivity target;

    public MyocutaneousRegionActivity_ViewBinding(MyocutaneousRegionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyocutaneousRegionActivity_ViewBinding(MyocutaneousRegionActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyocutaneousRegionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
