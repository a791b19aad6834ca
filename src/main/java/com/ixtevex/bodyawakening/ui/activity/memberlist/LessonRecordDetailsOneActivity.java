/*
 * Screen that shows the lesson record details layout; its init hook is empty, so it does no setup
 * of its own.
 */
package com.ixtevex.bodyawakening.ui.activity.memberlist;

import android.os.Bundle;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.base.BaseTopActivity;

public class LessonRecordDetailsOneActivity extends BaseTopActivity {
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_lesson_record_details;
    }


}
