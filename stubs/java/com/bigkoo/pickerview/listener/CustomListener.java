// 替身 (stand-in) for the library Android-PickerView (com.bigkoo.pickerview), written from how this app calls it.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** 自定义顶栏布局 (setLayoutRes) 填充后回调，v 为该布局的根 View */
public interface CustomListener {
    void customLayout(View v);
}
