/*
 * Inflates the second setup step's layout and exposes the two schedule-visibility choices through
 * getters; it holds no state of its own and handles no clicks.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtevex.bodyawakening.R;

/**
 * 基本设置第二步：选择是否向会员公开课程表。
 */
public class LoginBasicSetupTwoView extends FrameLayout {

    View mIrlPublic;
    View mIrlNotPublic;

    public LoginBasicSetupTwoView(Context context) {
        super(context);
        // Attached to this view as root, so the lookups below search the inflated layout.
        inflate(context, R.layout.view_login_basic_setup_two, this);
        mIrlPublic = findViewById(R.id.irl_public);
        mIrlNotPublic = findViewById(R.id.irl_not_public);
    }

    public View getIrlPublic() {
        return mIrlPublic;
    }

    public View getIrlNotPublic() {
        return mIrlNotPublic;
    }
}
