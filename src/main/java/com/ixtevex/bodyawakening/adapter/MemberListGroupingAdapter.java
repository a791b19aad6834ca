/*
 * Binds groups of members, each row showing a group name above a nested list whose rows use the
 * child layout given to the constructor. Each bind creates a MemberListAdapter for that group,
 * wires its row and phone-button clicks, then loads the group's members into it. Row taps open
 * member details, a new member case or curriculum setting, chosen by the child layout and
 * jumpType. Phone-button taps ask for confirmation, then open the dialer with the member's number.
 */
package com.ixtevex.bodyawakening.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.ui.activity.CurriculumSettingActivity;
import com.ixtevex.bodyawakening.ui.activity.MemberCasesActivity;
import com.ixtevex.bodyawakening.ui.activity.memberlist.MemberDetailsActivity;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class MemberListGroupingAdapter extends BaseQuickAdapter<MemberModel, BaseViewHolder> {

    Activity mContext;
    /**
     * Layout id for the nested member rows; it decides both how MemberListAdapter draws them and
     * which screen a row tap opens.
     */
    int childLayout;
    String startTime = "";
    /**
     * With the member-list child layout, 0 opens member details and any other value opens the case
     * screen; it is read at tap time, so a change applies to later taps.
     */
    int jumpType;
    int layout;

    private MemberListAdapter mMemberListAdapter;

    public MemberListGroupingAdapter(int layoutResId, int childLayout, Activity mContext) {
        super(layoutResId);
        this.mContext = mContext;
        this.childLayout = childLayout;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberModel item) {
        helper.setText(R.id.tv_group_name, item.getGroupName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A fresh child adapter is built on every bind, so this field holds only the latest
        // group's adapter.
        mMemberListAdapter = new MemberListAdapter(childLayout, mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Rows are recycled, so the divider is added on the first bind only.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), mContext.getResources().getColor(R.color.gray_f2)));
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mMemberListAdapter);
        // The listeners capture this group's item, so the tapped position indexes that group's
        // members.
        mMemberListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (childLayout == R.layout.item_child_member_list) {
                    if (jumpType == 0) {
                        Intent intent = new Intent(mContext, MemberDetailsActivity.class);
                        intent.putExtra("MemberId", item.getDataBeans().get(position).getId() + "");
                        mContext.startActivity(intent);
                    } else {
                        // Prefills a case for the tapped member with empty photo and comment and
                        // id -1, carrying the member's avatar, likes and course count into
                        // MemberCasesActivity.
                        CoachInfoModel.CasesBean casesBean = new CoachInfoModel.CasesBean();
                        casesBean.setTrainer_id(item.getDataBeans().get(position).getId());
                        casesBean.setAvatar(item.getDataBeans().get(position).getAvatar());
                        casesBean.setCase_photo("");
                        casesBean.setComment("");
                        casesBean.setId(-1);
                        casesBean.setLike_number(item.getDataBeans().get(position).getLike_number());
                        casesBean.setNumber(item.getDataBeans().get(position).getCourse_count());

                        Intent intent = new Intent(mContext, MemberCasesActivity.class);
                        intent.putExtra("MemberId", item.getDataBeans().get(position).getId() + "");
                        intent.putExtra("CaseModel", casesBean);
                        mContext.startActivity(intent);
                        // The current activity goes to CacheActivity on the case and curriculum
                        // paths only, not on the details path.
                        CacheActivity.addActivity(mContext);
                    }
                } else {
                    CacheActivity.addActivity(mContext);
                    Intent intent = new Intent(mContext, CurriculumSettingActivity.class);
                    intent.putExtra("MemberModel", item.getDataBeans().get(position));
                    // ActivityName is sent as the int 3, so the receiving screen must read it as
                    // an int extra.
                    intent.putExtra("ActivityName", 3);
                    mContext.startActivity(intent);
                }
            }
        });
        mMemberListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("拨打电话").setMessage("是否拨打电话给" + item.getDataBeans().get(position).getPhone()).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getDataBeans().get(position).getPhone()));
                        mContext.startActivity(intent);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    // Choosing no does nothing beyond closing the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        // Data is loaded after the listeners are attached and replaces whatever the nested list
        // showed before.
        mMemberListAdapter.replaceData(item.getDataBeans());
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private List<String> getList() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        return list;
    }
}
