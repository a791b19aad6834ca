/*
 * Shows potential members in groups. Each row has a group name and a nested vertical list bound by
 * PotentialMemberListAdapter. Tapping a member depends on salesSupportType, which the host sets.
 * At 0, a bottom dialog offers either opening SalesSupportActivity for that member or passing the
 * member to OnAdapterClickListener. Any other value opens PotentialMemberDetailsActivity. Tapping
 * the call button asks for confirmation, then opens the dialer.
 */
package com.ixtevex.bodyawakening.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.ui.activity.PotentialMemberDetailsActivity;
import com.ixtevex.bodyawakening.ui.activity.SalesSupportActivity;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

public class PotentialMemberListGroupingAdapter extends BaseQuickAdapter<MemberModel, BaseViewHolder> {
    Activity mContext;
    /**
     * A new inner adapter is created on every bind, so this field refers to the one from the most
     * recent bind.
     */
    private PotentialMemberListAdapter mAdapter;
    OnAdapterClickListener mOnAdapterClickListener;
    /**
     * Defaults to 0, so the bottom-dialog path is taken until setSalesSupportType is called.
     */
    int salesSupportType;


    public PotentialMemberListGroupingAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberModel item) {
        helper.setText(R.id.tv_group_name, item.getGroupName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Each row gets its own inner adapter, so the listeners below capture this row's group.
        // The position they receive indexes item.getDataBeans().
        mAdapter = new PotentialMemberListAdapter(R.layout.item_potential_member, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Rows are recycled, so the divider is added on the first bind only.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), mContext.getResources().getColor(R.color.gray_f2)));
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Log.e("salesSupportType", salesSupportType + "");
                if (salesSupportType == 0) {
                    // Choice 0 is "设置卖课安排" and choice 1 is "转为正式会员并安排课程".
                    DialogAssembly.bottomDialog(mContext, new String[]{"设置卖课安排", "转为正式会员并安排课程"}, new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            if (i == 0) {
                                // The current activity is registered with CacheActivity before
                                // SalesSupportActivity starts. The member id is passed as a string
                                // through concatenation, with SaleSupportActivityType 0.
                                CacheActivity.addActivity(mContext);
                                Intent intent = new Intent(mContext, SalesSupportActivity.class);
                                intent.putExtra("SaleSupportActivityType", 0);
                                intent.putExtra("MemberId", item.getDataBeans().get(position).getId() + "");
                                mContext.startActivity(intent);
                            } else {
                                // The listener must have been set through
                                // setOnAdapterClickListener. It receives the member and that
                                // member's position within its group, not in the whole list.
                                mOnAdapterClickListener.dialogItemClick(item.getDataBeans().get(position), position);
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, PotentialMemberDetailsActivity.class);
                    intent.putExtra("MemberId", item.getDataBeans().get(position).getId() + "");
                    mContext.startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only rtv_call_phone is registered as a clickable child, so every child click
                // here comes from the call button.
                new AlertDialog.Builder(mContext)
                        .setTitle("拨打电话")
                        .setMessage("是否拨打电话给" + item.getDataBeans().get(position).getPhone())
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + item.getDataBeans().get(position).getPhone()));
                                mContext.startActivity(intent);
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
        // Data is loaded after the listeners are attached.
        mAdapter.replaceData(item.getDataBeans());

    }

    public int getSalesSupportType() {
        return salesSupportType;
    }

    /**
     * The value is read at tap time, so a change takes effect on the next tap without rebinding.
     */
    public void setSalesSupportType(int salesSupportType) {
        this.salesSupportType = salesSupportType;
        Log.e("salesSupportType", salesSupportType + "");
    }

    public OnAdapterClickListener getOnAdapterClickListener() {
        return mOnAdapterClickListener;
    }

    public void setOnAdapterClickListener(OnAdapterClickListener mOnAdapterClickListener) {
        this.mOnAdapterClickListener = mOnAdapterClickListener;
    }

    /**
     * Lets the host handle the "convert to formal member" choice for the chosen member.
     */
    public interface OnAdapterClickListener {
        void dialogItemClick(MemberModel.DataBean dataBean, int position);
    }
}
