/*
 * ButterKnife binding for NewAddActivity: it fills the name field and submission view and routes
 * submission clicks to onViewClicked. unbind clears both fields, detaches the listener and may run
 * only once.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class NewAddActivity_ViewBinding implements Unbinder {
    private NewAddActivity target;

    /**
     * Kept apart from the field so unbind can still detach the listener after mTvSubmission is
     * nulled.
     */
    private View tvSubmissionView;

    public NewAddActivity_ViewBinding(NewAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewAddActivity_ViewBinding(final NewAddActivity target, View source) {
        this.target = target;

        View view;
        target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'mEtMemberName'", EditText.class);
        // Looked up once, then cast for the field; the same view gets the click listener.
        view = Utils.findRequiredView(source, R.id.tv_submission, "field 'mTvSubmission' and method 'onViewClicked'");
        target.mTvSubmission = Utils.castView(view, R.id.tv_submission, "field 'mTvSubmission'", TextView.class);
        tvSubmissionView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMemberName = null;
        target.mTvSubmission = null;

        // Detaching the listener stops the activity from being reached through the view after
        // unbind.
        tvSubmissionView.setOnClickListener(null);
        tvSubmissionView = null;
    }
}
