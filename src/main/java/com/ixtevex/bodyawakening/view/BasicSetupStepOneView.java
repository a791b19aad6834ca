/*
 * A frame layout that, whichever of its three constructors builds it, inflates layout_undetermined
 * into itself as its only setup.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixtevex.bodyawakening.R;

public class BasicSetupStepOneView extends FrameLayout {
    public BasicSetupStepOneView(Context context) {
        super(context);
        init();
    }

    public BasicSetupStepOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasicSetupStepOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views as children of this frame.
        inflate(getContext(), R.layout.layout_undetermined, this);
    }
}
