/*
 * Assigns DragView's package-private widget fields by looking up each required child by id and
 * checking its type, and unbind sets them all back to null. The one-argument constructor searches
 * the view itself, which matches ButterKnife.bind(this) in DragView.init after the layout has been
 * inflated into it.
 */
package com.ixtevex.bodyawakening.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class DragView_ViewBinding implements Unbinder {
    private DragView target;

    public DragView_ViewBinding(DragView target) {
        this(target, target);
    }

    public DragView_ViewBinding(DragView target, View source) {
        this.target = target;

        // The description string only labels the field in the error raised when the id is absent
        // or has the wrong type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCurriculumType = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_type, "field 'mTvCurriculumType'", TextView.class);
        target.mTvConflict = Utils.findRequiredViewAsType(source, R.id.tv_conflict, "field 'mTvConflict'", TextView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
        target.mIvCheckMark = Utils.findRequiredViewAsType(source, R.id.iv_check_mark, "field 'mIvCheckMark'", ImageView.class);
        target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    }

    @Override
    public void unbind() {
        DragView target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releasing the target before clearing its fields makes any later unbind fail the check
        // above.
        this.target = null;

        target.mTvName = null;
        target.mTvCurriculumType = null;
        target.mTvConflict = null;
        target.mRlContent = null;
        target.mIvContent = null;
        target.mIvCheckMark = null;
        target.mIvLike = null;
    }
}
