// 替身 (stand-in) for the library Android-PickerView (com.bigkoo.pickerview), written from how this app calls it.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** 选择器的配置，由 Builder 填写 */
public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    /** 自定义顶栏布局，0 为默认的 取消/确定 顶栏 */
    public int layoutRes;
    /** 年、月、日、时、分、秒 是否显示 */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /** buildType: TYPE_PICKER_OPTIONS 或 TYPE_PICKER_TIME */
    public PickerOptions(int buildType) {
    }
}
