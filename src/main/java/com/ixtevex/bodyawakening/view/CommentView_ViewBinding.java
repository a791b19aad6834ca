/*
 * Binds the required child views of a comment layout to the fields of a CommentView and wires two
 * click handlers. The constructor looks each view up by id under a root view and stores it in the
 * target. The like row and the publish button also get click listeners that forward to the
 * target's onViewClicked. A later unbind() clears those fields and listeners, and it may be called
 * only once.
 */
package com.ixtevex.bodyawakening.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixtevex.bodyawakening.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  /**
   * Kept so that unbind() can remove the listener from the publish view.
   */
  private View viewPublish;

  private View viewLike;

  public CommentView_ViewBinding(CommentView target) {
    // With a single argument, the target itself is the root searched for child views.
    this(target, target);
  }

  public CommentView_ViewBinding(final CommentView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view is not of the requested class,
    // and the error names the quoted field.
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mTvCourseCompletion = Utils.findRequiredViewAsType(source, R.id.tv_course_completion, "field 'mTvCourseCompletion'", TextView.class);
    target.mLlPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'mLlPraise'", LinearLayout.class);
    target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIvLove'", ImageView.class);
    // The view is fetched first and cast afterwards, because the same instance is also needed to
    // attach its listener.
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'mRlLike' and method 'onViewClicked'");
    target.mRlLike = Utils.castView(view, R.id.rl_like, "field 'mRlLike'", RelativeLayout.class);
    viewLike = view;
    // The debouncing listener drops rapid repeat taps, and both bound views call the same
    // onViewClicked, so the target has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMemberCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_member_curriculum, "field 'mTvMemberCurriculum'", TextView.class);
    target.mTvAttendClassDate = Utils.findRequiredViewAsType(source, R.id.tv_attend_class_date, "field 'mTvAttendClassDate'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentView target = this.target;
    // The target is cleared before the fields, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLike = null;
    target.mRecyclerView = null;
    target.mTvPraise = null;
    target.mTvCourseCompletion = null;
    target.mLlPraise = null;
    target.mIvLove = null;
    target.mRlLike = null;
    target.mEtComment = null;
    target.mSnplMomentAddPhotos = null;
    target.mTvPublish = null;
    target.mTvMemberCurriculum = null;
    target.mTvAttendClassDate = null;
    target.mLlLike = null;

    // Removing the listeners keeps the views from holding the listener, which refers to the
    // target.
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
