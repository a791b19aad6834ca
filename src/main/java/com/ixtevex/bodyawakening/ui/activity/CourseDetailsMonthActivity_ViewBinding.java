/*
 * Assigns CourseDetailsMonthActivity's view fields from a root view and routes clicks on three
 * labels to its onViewClicked. The one-argument constructor uses the activity's decor view as that
 * root, so the layout must already be set or the required lookups throw. unbind undoes the field
 * assignments and click listeners, and can run only once.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class CourseDetailsMonthActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which also marks the binding
     * as cleared.
     */
    private CourseDetailsMonthActivity target;

    /**
     * These three label views are kept so unbind can remove the click listeners it set on them.
     */
    private View tvResidualCurriculumView;
    private View tvInitialsView;
    private View tvCompleteCoursesView;

    public CourseDetailsMonthActivity_ViewBinding(CourseDetailsMonthActivity target) {
        // Uses the whole window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailsMonthActivity_ViewBinding(final CourseDetailsMonthActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvCompleteColor = Utils.findRequiredViewAsType(source, R.id.iv_complete_color, "field 'mIvCompleteColor'", ImageView.class);
        target.mTvSettingCompleteCourses = Utils.findRequiredViewAsType(source, R.id.tv_setting_complete_courses, "field 'mTvSettingCompleteCourses'", TextView.class);
        target.mIvArrangeColor = Utils.findRequiredViewAsType(source, R.id.iv_arrange_color, "field 'mIvArrangeColor'", ImageView.class);
        target.mTvArrangedCourses = Utils.findRequiredViewAsType(source, R.id.tv_arranged_courses, "field 'mTvArrangedCourses'", TextView.class);
        target.mIvSurplusColor = Utils.findRequiredViewAsType(source, R.id.iv_surplus_color, "field 'mIvSurplusColor'", ImageView.class);
        // A separate find and cast are used here because the view is also needed as a click
        // target, not only as a field.
        view = Utils.findRequiredView(source, R.id.tv_residual_curriculum, "field 'mTvResidualCurriculum' and method 'onViewClicked'");
        target.mTvResidualCurriculum = Utils.castView(view, R.id.tv_residual_curriculum, "field 'mTvResidualCurriculum'", TextView.class);
        tvResidualCurriculumView = view;
        // The debouncing listener ignores clicks that follow too quickly after another. It then
        // passes the view to onViewClicked, which dispatches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_initials, "field 'mTvInitials' and method 'onViewClicked'");
        target.mTvInitials = Utils.castView(view, R.id.tv_initials, "field 'mTvInitials'", TextView.class);
        tvInitialsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete_courses, "field 'mTvCompleteCourses' and method 'onViewClicked'");
        target.mTvCompleteCourses = Utils.castView(view, R.id.tv_complete_courses, "field 'mTvCompleteCourses'", TextView.class);
        tvCompleteCoursesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvSettingResidualCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_setting_residual_curriculum, "field 'mTvSettingResidualCurriculum'", TextView.class);
        target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'mTvPlan'", TextView.class);
    }

    /**
     * Clears every field it assigned and detaches the three click listeners, leaving the activity
     * holding no bound views.
     */
    @Override
    public void unbind() {
        CourseDetailsMonthActivity target = this.target;
        // A second call throws instead of failing on the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mIvCompleteColor = null;
        target.mTvSettingCompleteCourses = null;
        target.mIvArrangeColor = null;
        target.mTvArrangedCourses = null;
        target.mIvSurplusColor = null;
        target.mTvResidualCurriculum = null;
        target.mTvInitials = null;
        target.mTvCompleteCourses = null;
        target.mTvSettingResidualCurriculum = null;
        target.mTvComplete = null;
        target.mTvPlan = null;

        // Removing the listener drops the listener's reference back to the activity.
        tvResidualCurriculumView.setOnClickListener(null);
        tvResidualCurriculumView = null;
        tvInitialsView.setOnClickListener(null);
        tvInitialsView = null;
        tvCompleteCoursesView.setOnClickListener(null);
        tvCompleteCoursesView = null;
    }
}
