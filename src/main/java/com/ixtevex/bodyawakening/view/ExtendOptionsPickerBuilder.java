/*
 * Fills a pickerview PickerOptions of the options-picker type with the context and listeners, then
 * passes it to ExtendOptionsPickerView.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * 条件选择器的构建器，build() 得到 ExtendOptionsPickerView。
 */
public class ExtendOptionsPickerBuilder {

    private final PickerOptions mPickerOptions;

    public ExtendOptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = context;
        // Called with the selected indexes when the choice is confirmed.
        mPickerOptions.optionsSelectListener = listener;
    }

    public ExtendOptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        // Fired while the wheels move, before confirming; returns this for chaining.
        mPickerOptions.optionsSelectChangeListener = listener;
        return this;
    }

    public ExtendOptionsPickerView build() {
        return new ExtendOptionsPickerView(mPickerOptions);
    }
}
