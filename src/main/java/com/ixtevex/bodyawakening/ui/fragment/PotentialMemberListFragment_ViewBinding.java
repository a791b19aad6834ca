/*
 * Connects PotentialMemberListFragment's view fields to views found by id in the inflated root,
 * and routes clicks on its four labels to onViewClicked. Each required lookup throws at once if
 * the id is missing or the view has the wrong type. The clicked views are kept in fields so that
 * unbind, after nulling the fragment's fields, can detach their listeners. unbind may run only
 * once; a second call throws.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.SideBar;

public class PotentialMemberListFragment_ViewBinding implements Unbinder {
  private PotentialMemberListFragment target;

  /**
   * Kept only so that unbind can remove the click listeners these four views are given.
   */
  private View viewInitials;
  private View viewCompleteCourses;
  private View viewResidualCurriculum;
  private View viewSearch;

  public PotentialMemberListFragment_ViewBinding(final PotentialMemberListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mRvIndex'", TextView.class);
    // Each clickable view is found first and then cast, so the one view serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_initials, "field 'mTvInitials' and method 'onViewClicked'");
    target.mTvInitials = Utils.castView(view, R.id.tv_initials, "field 'mTvInitials'", TextView.class);
    viewInitials = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has run
    // its posted reset. This keeps a fast double tap from calling onViewClicked twice and
    // reversing the list a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_courses, "field 'mTvCompleteCourses' and method 'onViewClicked'");
    target.mTvCompleteCourses = Utils.castView(view, R.id.tv_complete_courses, "field 'mTvCompleteCourses'", TextView.class);
    viewCompleteCourses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_residual_curriculum, "field 'mTvResidualCurriculum' and method 'onViewClicked'");
    target.mTvResidualCurriculum = Utils.castView(view, R.id.tv_residual_curriculum, "field 'mTvResidualCurriculum'", TextView.class);
    viewResidualCurriculum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCompleteCoursesDrop = Utils.findRequiredViewAsType(source, R.id.iv_complete_courses_drop, "field 'mIvCompleteCoursesDrop'", ImageView.class);
    target.mIvResidualCurriculumDrop = Utils.findRequiredViewAsType(source, R.id.iv_residual_curriculum_drop, "field 'mIvResidualCurriculumDrop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel label, search bar and sort row are bound as fields only, with no listener here.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mRllSearch = Utils.findRequiredViewAsType(source, R.id.rll_search, "field 'mRllSearch'", LinearLayout.class);
    target.mLlSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'mLlSort'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PotentialMemberListFragment target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSideBar = null;
    target.mRvIndex = null;
    target.mTvInitials = null;
    target.mTvCompleteCourses = null;
    target.mTvResidualCurriculum = null;
    target.mIvCompleteCoursesDrop = null;
    target.mIvResidualCurriculumDrop = null;
    target.mTvSearch = null;
    target.mTvCancel = null;
    target.mRllSearch = null;
    target.mLlSort = null;

    // Removing the listeners keeps the retained views from calling into the fragment after unbind.
    viewInitials.setOnClickListener(null);
    viewInitials = null;
    viewCompleteCourses.setOnClickListener(null);
    viewCompleteCourses = null;
    viewResidualCurriculum.setOnClickListener(null);
    viewResidualCurriculum = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
