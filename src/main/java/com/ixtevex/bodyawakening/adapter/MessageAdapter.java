/*
 * Binds each MessageModel to one message row. The row's name, action text and icon depend on the
 * message type, and system rows are then laid out again by sub_type. A nested three-column grid,
 * driven by MessageCommentImageAdapter, first shows only the first image plus a "+N" cell. Tapping
 * that cell sets the item's open flag and refreshes the whole list, so later binds show every
 * image. The avatar falls back to the name's first character, and taps on tv_tip are reported
 * through the item-child click listener.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.MessageModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    private Context mContext;
    /**
     * Replaced on every bind that has images, so it holds the grid adapter built by the most
     * recent such bind.
     */
    private MessageCommentImageAdapter mAdapter;


    public MessageAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageModel item) {
        // System messages show their own name; all other types show the trainer's name. That name
        // also feeds the action text and the avatar fallback.
        String name;
        if (item.getType().equals("system")) {
            name = item.getName();
        } else {
            name = item.getTrainer_name();
        }
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_date, item.getTime_format());
        // Colors are reset on each bind because a recycled row may still carry the yellow
        // background and brown text set for a "pay" system row.
        helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        helper.setTextColor(R.id.tv_comment_curriculum, Color.parseColor("#000000"));

        ImageView ivState = helper.getView(R.id.iv_state);
        // Zero means "no icon". Types without an icon here, including "course_comment_to_trainer",
        // "system" and unlisted ones, hide iv_state. Unlisted types get empty action text unless
        // the system branch below sets it.
        int mipmapId = 0;
        String comment = "";
        switch (item.getType()) {
            case "avatar_like":
                mipmapId = R.mipmap.ic_fabulous;
                comment = "点赞你的头像";
                break;
            case "avatar_change":
                mipmapId = R.mipmap.ic_change;
                comment = "要求你更换头像";
                break;

            case "course_comment_to_trainer":
                comment = "您点评了" + name + "在课程中的表现";
                break;
            case "course_like_to_trainer":
                mipmapId = R.mipmap.ic_love;
                comment = "您为" + name + "在课程中的表现点赞";
                break;
            default:
                break;
        }

        if (mipmapId == 0) {
            ivState.setVisibility(View.GONE);
        } else {
            ivState.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_state, mipmapId);
        }
        helper.setText(R.id.tv_comment_curriculum, comment);


        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        if (item.getImageUrls() == null || item.getImageUrls().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter = new MessageCommentImageAdapter(R.layout.item_message_comment_image, mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mAdapter);

            // A one-element array lets the click listener change the count. It holds the number of
            // images after the first: for 4 URLs it is 3, so the grid shows the first URL plus the
            // string "3", which the inner adapter renders as "+3".
            final int[] surplusImage = {item.getImageUrls().size() - 1};
            final List<String> list = new ArrayList<>();
            list.add(item.getImageUrls().get(0));
            // A single image, or an item already expanded, shows every URL with no count cell.
            if (!item.isOpen() && item.getImageUrls().size() > 1) {
                list.add(surplusImage[0] + "");
            } else {
                list.clear();
                list.addAll(item.getImageUrls());
            }

            mAdapter.replaceData(list);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only a tap on the last cell acts, and only while collapsed. For example,
                    // with [url, "3"], tapping position 1 loads all 4 URLs and sets the count to
                    // 0, so further taps do nothing. notifyDataSetChanged rebinds the outer list
                    // so the row is rebuilt with open set.
                    if (surplusImage[0] > 0 && position == list.size() - 1) {
                        surplusImage[0] = 0;
                        list.clear();
                        list.addAll(item.getImageUrls());
                        mAdapter.replaceData(list);
                        item.setOpen(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvTip = helper.getView(R.id.tv_tip);
        LinearLayout llComment = helper.getView(R.id.ll_comment);
        if (TextUtils.isEmpty(item.getComment())) {
            tvComment.setVisibility(View.GONE);
        } else {
            tvComment.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_comment, item.getComment());

        }
        // System rows hide the comment block and show the tip. Sub_type "birthdy" and "payday"
        // replace the action text with fixed strings. "pay" shows more_desc as the action text,
        // hides the tip and restyles the row.
        if (item.getType().equals("system")) {
            tvTip.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.GONE);
            String tip = item.getMore_desc();
            if (item.getSub_type().equals("birthdy")) {
                helper.setText(R.id.tv_comment_curriculum, "今天生日");
            } else if (item.getSub_type().equals("payday")) {
                helper.setText(R.id.tv_comment_curriculum, "今天发薪日");
            } else if (item.getSub_type().equals("pay")) {
                helper.setText(R.id.tv_comment_curriculum, item.getMore_desc());
                tvTip.setVisibility(View.GONE);
                helper.itemView.setBackgroundColor(Color.parseColor("#FFFDE4"));
                helper.setTextColor(R.id.tv_comment_curriculum, Color.parseColor("#A33800"));
            }
            // The tip is set to more_desc in every system case, including "pay", where the tip
            // view is hidden.
            tvTip.setText(tip);
        } else {
            tvTip.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_new, item.getFlag());
        // With an avatar URL, the image replaces the initial. Without one, rtv_name shows the
        // first character of the name, or nothing if the name is null or empty.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageView iv_head_image = helper.getView(R.id.iv_head_image);
            RGlideUtil.setHImage(mContext, item.getAvatar(), iv_head_image);
            helper.setVisible(R.id.iv_head_image, true);
            helper.setVisible(R.id.rtv_name, false);
        } else {
            if (name != null && name.length() > 0) {
                helper.setText(R.id.rtv_name, name.substring(0, 1));
                helper.setVisible(R.id.rtv_name, true);
            } else {
                helper.setVisible(R.id.rtv_name, false);
            }
            helper.setVisible(R.id.iv_head_image, false);
        }
        // Taps on the tip are delivered to whoever sets this adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_tip);

    }
}
