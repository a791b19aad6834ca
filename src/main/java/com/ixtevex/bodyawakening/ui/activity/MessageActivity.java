/*
 * Shows a list of messages: the first entry from the server fills a header view and the rest
 * become list rows. init binds the RecyclerView, inflates the header and looks up its views, and
 * sets up the adapter, the divider and the click handlers. Only then does it call getMessageList,
 * because the response writes into those header views and into mAdapter. getMessageList requests
 * the messages off the main thread and handles the reply on the main thread. Tapping a child view
 * in a row opens MemberImportantDayActivity with a type chosen from the message's sub_type. Umeng
 * events mark opening the screen, each tap and the resume/pause session.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.MessageAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.MessageModel;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.utils.RGlideUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageActivity extends BaseTopActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds only the rows below the header, so a click position indexes its data directly.
     */
    private MessageAdapter mAdapter;

    /**
     * The header fields are looked up by hand in init, not by ButterKnife, because they live in
     * the inflated header layout and not in the activity layout. rtvIcon and tvName are looked up
     * but never written.
     */
    RoundTextView rtvIcon;
    TextView tvName;
    TextView tvRoofPlacement;
    ImageView ivHeadImageBig;
    TextView tvLike;
    TextView tvDislike;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Fills mRecyclerView from the activity layout; it must run before the RecyclerView setup
        // below uses that field.
        ButterKnife.bind(this);
        setTitle("消息列表");
        MobclickAgent.onEvent(this,"look_msg");

        // Inflated with no parent; the adapter attaches it as the header above the message rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_message,null,false);
        rtvIcon =headView. findViewById(R.id.rtv_icon);
        tvName =headView. findViewById(R.id.tv_name);
        tvRoofPlacement =headView. findViewById(R.id.tv_roof_placement);
        ivHeadImageBig =headView. findViewById(R.id.iv_head_image_big);
        tvLike =headView. findViewById(R.id.tv_like);
        tvDislike =headView.findViewById(R.id.tv_dislike);

        // Row layout for each message; the header entry is not among these rows.
        mAdapter = new MessageAdapter(R.layout.item_message, this);
        mAdapter.addHeaderView(headView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);
        // A 1dp line in gray_f2 between rows; dpToPixel gives the pixel size, and the int cast
        // drops any fraction.
        RecyclerViewDivider divider = new RecyclerViewDivider(this,
                1, (int) OSUtil.dpToPixel(1), getResources()
                .getColor(R.color.gray_f2));

        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setAdapter(mAdapter);

        // Row taps do nothing; only child-view taps open the detail screen.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Fires only for the child views that the adapter registers for clicks.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(MessageActivity.this,"click_msg");
                Intent intent = new Intent(MessageActivity.this, MemberImportantDayActivity.class);
                // mAdapter's data no longer holds the header entry, because getMessageList removed
                // it.
                MessageModel messageModel = mAdapter.getData().get(position);
                // Only a sub_type exactly equal to "birthdy" sends "birthday"; every other value
                // sends "payday".
                if (messageModel.getSub_type().equals("birthdy")){
                    intent.putExtra("MemberImportantDayType","birthday");
                }else {
                    intent.putExtra("MemberImportantDayType","payday");
                }


                startActivity(intent);

            }
        });

        // Runs last so the header views and mAdapter exist when the reply arrives.
        getMessageList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void getMessageList() {
        // Requests the "all" list; observeOn(mainThread) lets onResult touch views directly.
        ApiManager.getInstance().getApiService().getMessageList("all")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<List<MessageModel>>>() {
                    @Override
                    public void onResult(BaseResult<List<MessageModel>> result) {

                        // the first entry fills the header, the rest go to the list
                        if (result.data!=null && !result.data.isEmpty()){
                            tvRoofPlacement.setText(result.data.get(0).getFlag());
                            // Prefixes the count with a label, e.g. like_number 5 shows "给你个赞：5".
                            tvLike.setText("给你个赞："+result.data.get(0).getLike_number());
                            tvDislike.setText("求换头像："+result.data.get(0).getChange_avatar_number());
                            RGlideUtil.setHImage(MessageActivity.this, result.data.get(0).getAvatar(), ivHeadImageBig);
                            // Removing index 0 keeps the header entry out of the rows, e.g. 4
                            // entries give 1 header and 3 rows, and 1 entry leaves the list empty.
                            // A null or empty reply changes nothing on screen.
                            result.data.remove(0);
                            mAdapter.replaceData(result.data);
                        }
                    }
                });

    }

    /**
     * Binds again after super.onCreate; init binds the same field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The layout returned here holds recycler_view, the only view that ButterKnife binds.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_message;
    }
}
