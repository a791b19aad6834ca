/*
 * Keeps a short per-coach history of member records in the local table, using the id of the
 * CoachInfoModel cached under "CoachId". insert reads that coach's rows, deletes the first row
 * returned once six or more exist, then stamps the new record with the coach id and saves it.
 */
package com.ixtevex.bodyawakening.room;

import android.content.Context;

import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.utils.ACache;

import java.util.ArrayList;
import java.util.List;

public class MemberDataOperation {
    public static void insert(Context context, MemberModel.DataBean dataBean) {
        List<MemberModel.DataBean> list = getMemberDataList(context);
        String id = "" + ((CoachInfoModel) ACache.getInstance().getAsObject("CoachId")).getId();
        // With six rows stored, one is removed and one added, which leaves six.
        if (list.size() >= 6) {
            AppDatabase.getInstance(context).getDataDao().deleteFirst(list.get(0));
        }
        dataBean.setCoachId(id);
        AppDatabase.getInstance(context).getDataDao().insert(dataBean);
    }

    public static List<MemberModel.DataBean> getMemberDataList(Context context) {
        String id = "" + ((CoachInfoModel) ACache.getInstance().getAsObject("CoachId")).getId();
        List<MemberModel.DataBean> list = AppDatabase.getInstance(context).getDataDao().getMemberDataList(id);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
