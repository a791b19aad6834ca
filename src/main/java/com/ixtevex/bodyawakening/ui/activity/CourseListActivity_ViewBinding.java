/*
 * Finds CourseListActivity's tab layout and view pager in a root view, which is the decor view by
 * default, and assigns them to its fields. unbind clears both and throws if called a second time.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class CourseListActivity_ViewBinding implements Unbinder {
    private CourseListActivity target;

    public CourseListActivity_ViewBinding(CourseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the root or the view has the wrong type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CourseListActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
