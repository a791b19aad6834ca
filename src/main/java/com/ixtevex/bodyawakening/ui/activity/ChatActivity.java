/*
 * Chat screen with one member, identified by the "MemberId" extra, with the "MemberName" extra
 * shown as the title. init sets up the list with its adapter, divider and linear layout manager,
 * then loads the history from the server. Sending runs from the send button: onViewClicked rejects
 * empty input, and postChat posts the trimmed text. When the server returns 200, postChat appends
 * a locally built message, scrolls to it and clears the input. Network calls run on the io
 * scheduler and deliver their results on the main thread.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.ChatAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ChatModel;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.GroupitemDecoration;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseTopActivity {

    RecyclerView mRecyclerView;
    EditText mEtContent;
    RoundTextView mRtvSend;

    ChatAdapter mAdapter;
    GroupitemDecoration groupitemDecoration;
    LinearLayoutManager linearLayoutManager;
    String mMemberId, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mAdapter = new ChatAdapter(R.layout.item_chat, this);
        // getChats and postChat both send this id, so it must be read before the first request.
        mMemberId = getIntent().getStringExtra("MemberId");

        name = getIntent().getStringExtra("MemberName");
        setTitle(name);

        // Adds a vertical divider 15 dp high, drawn in white, between chat rows.
        RecyclerViewDivider divider = new RecyclerViewDivider(this, RecyclerView.VERTICAL
                , (int) OSUtil.dpToPixel(15), getResources().getColor(R.color.white));
        mRecyclerView.addItemDecoration(divider);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Called last because its callback uses both mAdapter and linearLayoutManager, which are
        // set up above.
        getChats();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_chat;
    }


    /**
     * Replaces the whole list with the server's messages and scrolls to the last one; null data
     * leaves the current list unchanged.
     */
    public void getChats() {
        ApiManager.getInstance().getApiService().getChats(mMemberId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResult<List<ChatModel>>>() {
            @Override
            public void onResult(BaseResult<List<ChatModel>> result) {
                if (result.data != null) {
                    mAdapter.replaceData(result.data);
                    linearLayoutManager.scrollToPosition(mAdapter.getData().size() - 1);
                }

            }
        });
    }

    public void postChat() {
        // Declared final so the callback can read the trimmed text that was sent.
        final String content = mEtContent.getText().toString().trim();
        ApiManager.getInstance().getApiService().postChat(mMemberId, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                if (result.status == 200) {
                    // The history is not fetched again; a local message is built and marked as
                    // coming from "coach", with the avatar cached under "headImage" and the
                    // current time.
                    ChatModel chatModel = new ChatModel();
                    // The local copy shows the text that was sent.
                    chatModel.setContent(content);
                    chatModel.setFrom_type("coach");
                    chatModel.setFrom_avatar(ACache.getInstance().getAsString("headImage"));
                    chatModel.setCreated_at(DateUtil.getSystemTime("MM月dd日 hh:mm"));
                    chatModel.setIs_read(0);
                    // The item is added straight to the adapter's list, so notifyDataSetChanged is
                    // needed for the row to appear.
                    mAdapter.getData().add(chatModel);
                    mAdapter.notifyDataSetChanged();
                    linearLayoutManager.scrollToPosition(mAdapter.getData().size() - 1);
                    // The input is cleared only on success, so the text stays in the box after a
                    // failed send.
                    mEtContent.setText("");
                }
            }
        });
    }

    /**
     * An empty field shows a prompt and sends nothing.
     */
    public void onViewClicked() {
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            MyToast.show("请输入聊天内容");
            return;
        }
        postChat();
    }
}
