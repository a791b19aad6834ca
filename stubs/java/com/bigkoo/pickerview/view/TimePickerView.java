// 替身 (stand-in) for the library Android-PickerView (com.bigkoo.pickerview), written from how this app calls it.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** 时间选择：年、月、日、时、分、秒 六个滚轮，按 PickerOptions.type 显示 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar mDate = Calendar.getInstance();
    private final Wheel[] mWheels = new Wheel[6];
    private final int mStartYear;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mStartYear = pickerOptions.startDate != null ? pickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = pickerOptions.endDate != null ? pickerOptions.endDate.get(Calendar.YEAR) : 2100;
        Wheel.OnPickListener listener = new Wheel.OnPickListener() {
            @Override
            public void onPick() {
                read();
            }
        };
        for (int i = 0; i < 6; i++) {
            mWheels[i] = addWheel(listener);
            mWheels[i].setVisibility(pickerOptions.type.length > i && pickerOptions.type[i] ? Wheel.VISIBLE : Wheel.GONE);
        }
        mWheels[0].setItems(range(mStartYear, endYear, 0));
        mWheels[1].setItems(range(1, 12, 1));
        mWheels[3].setItems(range(0, 23, 3));
        mWheels[4].setItems(range(0, 59, 4));
        mWheels[5].setItems(range(0, 59, 5));
        setDate(pickerOptions.date);
    }

    private static List<String> range(int from, int to, int label) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + LABELS[label]);
        }
        return list;
    }

    /** 设置滚轮显示的时间，null 为当前时间 */
    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        mDate.set(Calendar.MILLISECOND, 0);
        mWheels[2].setItems(range(1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), 2));
        for (int i = 0; i < 6; i++) {
            int value = mDate.get(FIELDS[i]);
            mWheels[i].select(i == 0 ? value - mStartYear : i == 2 ? value - 1 : value);
        }
    }

    /** 从滚轮读出时间；年月变化时重排当月天数 */
    private void read() {
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        mDate.set(Calendar.YEAR, mStartYear + mWheels[0].getSelected());
        mDate.set(Calendar.MONTH, mWheels[1].getSelected());
        int days = mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        mWheels[2].setItems(range(1, days, 2));
        mDate.set(Calendar.DAY_OF_MONTH, mWheels[2].getSelected() + 1);
        for (int i = 3; i < 6; i++) {
            mDate.set(FIELDS[i], mWheels[i].getSelected());
        }
    }

    @Override
    public void returnData() {
        read();
        Calendar date = mDate;
        // Unlike the library, whose wheels only offer months and days inside startDate..endDate,
        // these wheels offer whole years. A pick outside that range is replaced on submit by
        // whichever bound it passed.
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate)) {
            date = mPickerOptions.startDate;
        } else if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate)) {
            date = mPickerOptions.endDate;
        }
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), mClickView);
        }
    }
}
