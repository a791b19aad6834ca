// 替身 (stand-in) for the library Android-PickerView (com.bigkoo.pickerview), written from how this app calls it.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
