/*
 * Screen whose init only sets its title text, and whose getContentView reports layout id 0.
 */
package com.ixtevex.bodyawakening.ui.activity.login;

import android.os.Bundle;

import com.ixtevex.bodyawakening.base.BaseTopActivity;

public class RegisterActivity extends BaseTopActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("注册");
    }

    @Override
    public int getContentView() {
        return 0;
    }
}
