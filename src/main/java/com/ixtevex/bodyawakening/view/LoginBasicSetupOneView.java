/*
 * Inflates the first setup step's layout into itself, looks up the name field and the two reminder
 * choices once, and exposes them through getters to the code that hosts it.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ixtevex.bodyawakening.R;

/**
 * 基本设置第一步：填写名字，选择上课前是否需要提醒。
 */
public class LoginBasicSetupOneView extends FrameLayout {

    EditText mEtName;
    View mIrlNeed;
    View mIrlNotNeed;

    public LoginBasicSetupOneView(Context context) {
        super(context);
        // Passing this as root attaches the layout's views to this FrameLayout.
        inflate(context, R.layout.view_login_basic_setup_one, this);
        mEtName = findViewById(R.id.et_name);
        mIrlNeed = findViewById(R.id.irl_need);
        mIrlNotNeed = findViewById(R.id.irl_not_need);
    }

    public EditText getEtName() {
        return mEtName;
    }

    public View getIrlNeed() {
        return mIrlNeed;
    }

    public View getIrlNotNeed() {
        return mIrlNotNeed;
    }
}
