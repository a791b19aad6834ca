/*
 * Binds `MemberFragment`'s single `fl_content` frame by id and clears it on `unbind`. The lookup
 * throws if the id is missing or is not a `FrameLayout`, and a second `unbind` throws.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class MemberFragment_ViewBinding implements Unbinder {
    private MemberFragment target;

    public MemberFragment_ViewBinding(MemberFragment target, View source) {
        this.target = target;

        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContent = null;

    }
}
