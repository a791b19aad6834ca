/*
 * Lists dates or weekdays to choose from, formatting each item by activityType. Type 1 shows a
 * date with its weekday, type 0 turns an index into a weekday label and marks the weekday of date
 * in orange, and other types show the item unchanged. Types 0 and 3 show a checkbox, the rest an
 * arrow. Set activityType and date before the data is bound.
 */
package com.ixtevex.bodyawakening.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.utils.DateUtil;

/**
 * description:  选择日期或星期的Adapter
 */
public class WeeklyRepetitionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Selects how items are read: 1 means a date string, 0 means a weekday index as text, anything
     * else plain text.
     */
    int activityType;
    String date;

    public WeeklyRepetitionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (activityType == 1) {
            // 选择日期
            helper.setText(R.id.tv_left_text, item + "   周" + DateUtil.getWeekStr(item));

        } else if (activityType == 0) {
            // 选择每周
            int weekday = Integer.parseInt(item) + 1;
            // The index is shifted by one, so item "0" gives weekday 1; a non-numeric item throws
            // in parseInt above.
            helper.setText(R.id.tv_left_text, "每周" + DateUtil.getWeek(weekday));
            int week = DateUtil.getWeek(date);
            // Orange marks the weekday of date; with no date set, weekday 6 is the one marked.
            if (week == weekday || (TextUtils.isEmpty(date) && weekday == 6)) {
                helper.setTextColor(R.id.tv_left_text, Color.parseColor("#FFA500"));
            } else {
                helper.setTextColor(R.id.tv_left_text, Color.parseColor("#000000"));

            }
        } else {
            helper.setText(R.id.tv_left_text, item);
        }
        // Modes 0 and 3 allow ticking several rows, so they show the checkbox instead of the
        // arrow.
        if (activityType == 0 || activityType == 3) {
            helper.setVisible(R.id.cb_weekly, true);
            helper.setVisible(R.id.iv_arrow_right, false);
        } else {
            helper.setVisible(R.id.cb_weekly, false);
            helper.setVisible(R.id.iv_arrow_right, true);
        }


    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
