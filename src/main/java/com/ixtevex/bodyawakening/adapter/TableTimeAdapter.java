package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.utils.TimeUtil;
import com.ixtevex.bodyawakening.view.MyTextView;

import java.util.List;

public class TableTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TableTimeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        MyTextView view = helper.getView(R.id.mTableTime);
        String currentTime = TimeUtil.getTimeHH(System.currentTimeMillis());
        // Items are coloured red when their first two characters contain the current hour, the
        // others get the layout's grey back (the view may be recycled). Items shorter than two
        // characters throw.
        if (item.substring(0, 2).contains(currentTime)) {
            view.setTextColor(mContext.getResources().getColor(R.color.red_normal));
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.black_A2));
        }
        view.setText(item);
    }
}
