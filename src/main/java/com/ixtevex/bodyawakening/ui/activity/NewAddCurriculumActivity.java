/*
 * Screen that only sets the title "新增课程" and shows its layout, with no behaviour of its own.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.base.BaseTopActivity;

public class NewAddCurriculumActivity extends BaseTopActivity {


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("新增课程");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_new_add_curriculum;
    }
}
