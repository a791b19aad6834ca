/*
 * Adds no behaviour to AppCompatTextView, and has only the two-argument constructor that layout
 * inflation uses.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 课程表左侧的时间刻度文字。
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
