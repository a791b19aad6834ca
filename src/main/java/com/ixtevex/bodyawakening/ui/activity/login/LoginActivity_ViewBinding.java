/*
 * Binds LoginActivity's views: the constructor finds each view by resource id under a root view
 * and stores it in the matching activity field. It also sends clicks on three of them to the
 * activity's single onViewClicked method: the text verification code, the login button and the
 * image verification code. Those three views are kept here as well, so unbind can detach their
 * listeners after it has nulled the activity's fields. unbind may run once; a second call throws.
 */
package com.ixtevex.bodyawakening.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Set from construction until unbind; unbind treats null as proof that the bindings were
     * already cleared.
     */
    private LoginActivity target;

    /**
     * Kept apart from the activity fields because unbind nulls those first and still needs these
     * views to remove their listeners.
     */
    private View tvVerificationCodeClickView;
    private View rtvLoginClickView;
    private View ivVerificationCodeClickView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * every required lookup fails.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;


        // Throws IllegalStateException if the id is absent under source or the view is not an
        // EditText; the quoted text only names the field in that message.
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'mTvVerificationCode' and method 'onViewClicked'");
        target.mTvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'mTvVerificationCode'", TextView.class);
        tvVerificationCodeClickView = view;
        // The debouncing listener ignores further clicks on any debounced view until a reset
        // posted to the main thread runs, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three listeners call the same method, so the activity must tell the views
                // apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_login, "field 'mRtvLogin' and method 'onViewClicked'");
        target.mRtvLogin = Utils.castView(view, R.id.rtv_login, "field 'mRtvLogin'", RoundTextView.class);
        rtvLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The background image gets a field but no listener, so unbind has no click view to
        // release for it.
        target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvBackground'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_verification_code, "field 'mIvVerificationCode' and method 'onViewClicked'");
        target.mIvVerificationCode = Utils.castView(view, R.id.iv_verification_code, "field 'mIvVerificationCode'", ImageView.class);
        ivVerificationCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtImageVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_image_verification_code, "field 'mEtImageVerificationCode'", EditText.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Because target is nulled right after this check, a second unbind fails here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mEtMobile = null;
        target.mEtVerificationCode = null;
        target.mTvVerificationCode = null;
        target.mRtvLogin = null;
        target.mIvBackground = null;
        target.mIvVerificationCode = null;
        target.mEtImageVerificationCode = null;

        // Clearing the listener drops the view's hold on the anonymous listener, which captures
        // the activity.
        tvVerificationCodeClickView.setOnClickListener(null);
        tvVerificationCodeClickView = null;
        rtvLoginClickView.setOnClickListener(null);
        rtvLoginClickView = null;
        ivVerificationCodeClickView.setOnClickListener(null);
        ivVerificationCodeClickView = null;
    }
}
