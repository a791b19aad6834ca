/*
 * Helpers around the pickerview builders: a stored date picker that initDatePicker must build
 * before showDate can show it, a time picker whose custom top bar forwards clicks to a
 * PickerListener, and a single-column picker of 48 half-hour times returned together with its
 * value list.
 */
package com.ixtevex.bodyawakening.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixtevex.bodyawakening.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择器工具（com.bigkoo.pickerview）：日期选择、带自定义顶栏的时间选择、半小时一格的时刻选择
 */
public class ThreeLevelLinkageUtils {
    /**
     * 最近一次 initDatePicker 建的日期选择器，showDate 显示它
     */
    private static TimePickerView sDatePicker;

    /**
     * Keeps whatever initial date the builder already has.
     */
    public static void initDatePicker(TimePickerBuilder builder) {
        initDatePicker(builder, null);
    }

    /**
     * date 为初始选中的日期，null 时为今天
     */
    public static void initDatePicker(TimePickerBuilder builder, Date date) {
        // Calendar bridges the Date to the builder, which takes a Calendar.
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            builder.setDate(calendar);
        }
        // Each call overwrites the stored picker, so pickers built earlier are no longer reachable
        // here.
        sDatePicker = builder.build();
    }

    public static void showDate() {
        // Does nothing until initDatePicker has run once.
        if (sDatePicker != null) sDatePicker.show();
    }

    /**
     * DateUtil.YEAR_MONTH_DAY 格式
     */
    public static String getDate(Date date) {
        return getDate(DateUtil.YEAR_MONTH_DAY, date);
    }

    public static String getDate(String pattern, Date date) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the device locale
        // shapes names such as months.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 带自定义顶栏（R.id.iv_cancel 取消、R.id.tv_finish 完成）的时间选择器，
     * 点击顶栏按钮交给 listener：完成时由调用方 returnData() 再 dismiss()
     */
    public static TimePickerView initPicker(final PickerListener listener, TimePickerBuilder builder) {
        // Both buttons share one listener, so the callee tells them apart by view id; the
        // selection is not read here.
        return builder.setLayoutRes(R.layout.layout_picker_top_bar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onTopBarChildViewClick(view);
                    }
                };
                v.findViewById(R.id.tv_finish).setOnClickListener(click);
                v.findViewById(R.id.iv_cancel).setOnClickListener(click);
            }
        }).build();
    }

    /**
     * 时刻选择器："00:00" 到 "23:30"，每半小时一项，确定后回调选中的时刻和位置
     */
    public static CustomOptionPickerDataBean initCustomOptionPicker(Context context, final CustomOptionPickerListener listener) {
        final List<String> times = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            // i / 2f passes 0, 0.5, 1, … 23.5 hours, so list index i is i half-hours after
            // midnight.
            times.add(DateUtil.numericalConversionToTime(i / 2f));
        }
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index in the single column and indexes times directly; the other
                // two indexes are unused.
                listener.onSelectResult(times.get(options1), options1);
            }
        }).build();
        // Null second and third lists leave just one column.
        pickerView.setNPicker(times, null, null);
        // The list is returned with the view so callers can select by value.
        return new CustomOptionPickerDataBean(pickerView, times);
    }

    /**
     * Top-bar click callback for initPicker.
     */
    public interface PickerListener {
        void onTopBarChildViewClick(View v);
    }

    /**
     * Receives the chosen time string and its index, 0 to 47.
     */
    public interface CustomOptionPickerListener {
        void onSelectResult(String value, int position);
    }

    /**
     * Pairs the picker with the list it shows, so indexes and values match.
     */
    public static class CustomOptionPickerDataBean {
        private OptionsPickerView<String> mOptionsPickerView;
        private List<String> mValues;

        CustomOptionPickerDataBean(OptionsPickerView<String> optionsPickerView, List<String> values) {
            mOptionsPickerView = optionsPickerView;
            mValues = values;
        }

        public OptionsPickerView<String> getOptionsPickerView() {
            return mOptionsPickerView;
        }

        /**
         * 选中 value（如 "09:30"）；空串或不在列表中的值不改变选中项
         */
        public void setSelectionPosition(String value) {
            // indexOf uses equals, so "9:30" does not match "09:30" and leaves the selection as it
            // is.
            int position = mValues.indexOf(value);
            if (position >= 0) mOptionsPickerView.setSelectOptions(position, 0, 0);
        }
    }
}
