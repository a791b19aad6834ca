/*
 * Shows the interactions attached to a course detail: a heading built from type and names, the
 * comment text, and an optional three-column grid of images. Rows of type
 * "course_comment_to_trainer" read as photos posted by the coach when images exist, and as the
 * coach's comment otherwise; every other type reads as the user's comment on the trainer's
 * performance. Each bind with images creates a fresh nested adapter, and tapping an image opens
 * BigPhotoActivity with that image's URL in the "imageUrl" extra.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.ui.activity.BigPhotoActivity;

/**
* @description 评论展示
 */
public class CommentAdapter extends BaseQuickAdapter<CurriculumDetailsModel.Interactives, BaseViewHolder> {
    private Context mContext;
    /**
     * Holds only the nested adapter created by the latest bind; earlier rows keep their own
     * through their RecyclerViews.
     */
    private MessageCommentImageAdapter mAdapter;
    public CommentAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumDetailsModel.Interactives item) {
        if (item.getType().equals("course_comment_to_trainer")){
            if (item.getImageUrls()!=null&&item.getImageUrls().size()!=0){
                helper.setText(R.id.tv_name,item.getCoach_name()+"发布的课程照片：");
                helper.setImageResource(R.id.iv_head_image,R.mipmap.ic_item_my);
            }else {
                helper.setText(R.id.tv_name,item.getCoach_name()+"对这节课评论：");
                helper.setImageResource(R.id.iv_head_image,R.mipmap.ic_comment);
            }
        }else {
            helper.setText(R.id.tv_name,"我对"+item.getTrainer_name()+"的上课表现评论：");
            helper.setImageResource(R.id.iv_head_image,R.mipmap.ic_comment);
        }
        helper.setText(R.id.tv_comment,item.getComment());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Hiding the grid when there are no images keeps a recycled row from showing the previous
        // item's pictures.
        if (item.getImageUrls()==null||item.getImageUrls().size()==0){
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter = new MessageCommentImageAdapter(R.layout.item_message_comment_image,mContext);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            recyclerView.setAdapter(mAdapter);
            mAdapter.replaceData(item.getImageUrls());
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, BigPhotoActivity.class);
                    // Reads from the clicked adapter passed in, not the mAdapter field, so each
                    // grid opens its own image even after later binds replace the field.
                    intent.putExtra("imageUrl", (String) adapter.getData().get(position));
                    mContext.startActivity(intent);
                }
            });
        }

    }


}
