/*
 * Shows one row per date string, turning it into a day-of-month and a weekday label and marking
 * today's date. Each bind picks one of two layouts inside the row from the isFullScreen flag, set
 * through setFullScreen, and hides the other, so a recycled row never shows both. Item strings are
 * parsed with the DateUtil.YEAR_MONTH_DAY pattern to get the day text.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.utils.DateUtil;

public class CalendarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;
    boolean isFullScreen;
    public CalendarAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String date = DateUtil.dateFormatTransformation(item,DateUtil.YEAR_MONTH_DAY,DateUtil.DAY);
        String week = DateUtil.getWeekStr(item);
        if (isFullScreen){
            helper.setText(R.id.tv_date_left,date);
            helper.setText(R.id.tv_week_right,"/"+week);
            helper.setVisible(R.id.ll_calendar,true);
            helper.setVisible(R.id.rl_calendar,false);
        }else {
            helper.setText(R.id.tv_date,date);
            helper.setText(R.id.tv_week,"周"+week);
            helper.setVisible(R.id.ll_calendar,false);
            helper.setVisible(R.id.rl_calendar,true);
        }
        // The highlight colour goes only to tv_week, the compact layout's weekday view, while the
        // rl_item background changes in both modes.
        if (isToday(item)){
            helper.setTextColor(R.id.tv_week,mContext.getResources().getColor(R.color.orange_ec));
            helper.setBackgroundRes(R.id.rl_item,R.drawable.bg_calendar_today);
        }else {
            helper.setTextColor(R.id.tv_week,mContext.getResources().getColor(R.color.black));
            helper.setBackgroundRes(R.id.rl_item,R.drawable.bg_calendar_not_today);
        }
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }
    /**
     * Exact string match against DateUtil.getSystemTime(), so items must use the same format that
     * method returns; any other spelling of today's date counts as not today.
     */
    private boolean isToday(String item){
        if (item.equals(DateUtil.getSystemTime()))
            return true;
        return false;
    }
}
