/*
 * Shows the member picker: a header with search, shortcuts and recent members, above a list of
 * members grouped by letter, with a side bar to jump between groups. init wires the header, both
 * lists and the side bar, and reads the recent members from local storage. It then calls
 * getMemberList, which loads the groups from the server, reverses their order and hands them to
 * the side bar and the adapter. A SelectMemberEvent, such as the one SelectPhoneActivity posts
 * after adding ordinary members, runs that load again. The add button first checks the cached
 * RoleModel before offering its add choices.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.MemberListAdapter;
import com.ixtevex.bodyawakening.adapter.MemberListGroupingAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.db.SelectMemberEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.room.MemberDataOperation;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.ixtevex.bodyawakening.view.SideBar;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundLinearLayout;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 选择会员
 */

public class SelectMembersActivity extends BaseTopActivity implements View.OnClickListener {
    /**
     * Grouped member list. The inflated header view sits at adapter position 0, ahead of every
     * group.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Large letter shown over the list only while the side bar is being touched.
     */
    @BindView(R.id.rv_index)
    TextView mRvIndex;
    /**
     * This field and the header fields below, down to mRllSearch, are looked up on the inflated
     * header view in init rather than bound by ButterKnife.
     */
    RecyclerView recyclerViewLately;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    RelativeLayout mRlSalesSupport;
    ItemRelativeLayout mRlSelfTraining;
    ItemRelativeLayout mRlPrivateTraining;
    ItemRelativeLayout mRlPotentialMembers;
    RoundLinearLayout mRllSearch;
    RoundTextView mRtvAddMember;
    /**
     * Adapter for the letter groups in mRecyclerView, with the header view added before the first
     * group.
     */
    MemberListGroupingAdapter mAdapter;
    MemberListAdapter mRecentArrangementsAdapter;
    /**
     * Never changed in this class, so the adapter always receives an empty string.
     */
    String startTime = "";
    /**
     * Groups from the last server load, one MemberModel per group key. getReverseOrderList swaps
     * this reference for a new list.
     */
    List<MemberModel> mList = new ArrayList<MemberModel>();

    @Override
    protected void init(Bundle savedInstanceState) {
        // Fills the @BindView fields and hooks the add button before any of them are used below.
        ButterKnife.bind(this);
        MobclickAgent.onEvent(SelectMembersActivity.this, "newaddclick1");
        // Registered here and unregistered in onDestroy; while registered, event() reloads the
        // groups.
        EventBus.getDefault().register(this);
        setTitle("选择会员");
        // The header is not attached to the window when the binder runs, so its views are looked
        // up on it directly.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_select_members_head, null, false);
        mRllSearch = view.findViewById(R.id.rll_search);
        mRlSalesSupport = view.findViewById(R.id.rl_sales_support);
        mRlSelfTraining = view.findViewById(R.id.rl_self_training);
        mRlPrivateTraining = view.findViewById(R.id.rl_private_training);
        mRlPotentialMembers = view.findViewById(R.id.rl_potential_members);
        recyclerViewLately = view.findViewById(R.id.recycler_view_lately);
        mRllSearch.setOnClickListener(this);
        mRlSalesSupport.setOnClickListener(this);
        mRlSelfTraining.setOnClickListener(this);
        mRlPrivateTraining.setOnClickListener(this);
        mRlPotentialMembers.setOnClickListener(this);
        mAdapter = new MemberListGroupingAdapter(R.layout.item_member_grouping_list, R.layout.item_select_members, this);
        // Because the header takes position 0, each group's adapter position is its index in mList
        // plus one.
        mAdapter.addHeaderView(view);
        mAdapter.setStartTime(startTime);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Recent members come from local storage, not the server, and are sorted in place by their
        // natural order.
        List memberList = MemberDataOperation.getMemberDataList(this);
        Collections.sort(memberList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewLately.setLayoutManager(layoutManager);
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, (int)OSUtil.dpToPixel(1f), getResources().getColor(R.color.gray_f2));
        recyclerViewLately.addItemDecoration(recyclerViewDivider);
        mRecentArrangementsAdapter = new MemberListAdapter(R.layout.item_select_members, this);
        recyclerViewLately.setAdapter(mRecentArrangementsAdapter);
        mRecentArrangementsAdapter.replaceData(memberList);
        mRecentArrangementsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CacheActivity.addActivity(SelectMembersActivity.this);
                Intent intent = new Intent(SelectMembersActivity.this, CurriculumSettingActivity.class);
                // The member travels as a Parcelable extra. ActivityName 3 marks this entry
                // point; the header buttons use 1 and 2.
                intent.putExtra("MemberModel", mRecentArrangementsAdapter.getData().get(position));
                intent.putExtra("ActivityName", 3);
                startActivity(intent);
            }
        });

        // A listener that does nothing, so taps on grouped rows start no action from this class.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mSideBar.setOnSideBarTouchListener(new SideBar.OnSideBarTouchListener() {
            @Override
            public void onTouch(String s, int position) {
                // A position of -1 is ignored, leaving both the list and the letter bubble
                // unchanged.
                if (position != -1) {
                    // Adds one to skip the header. Touching the tag at index 0 brings adapter
                    // position 1, the first group, to the top.
                    linearLayoutManager.scrollToPositionWithOffset(position + 1, 0);
                    mRvIndex.setText(s);
                    mRvIndex.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTouchEnd() {
                mRvIndex.setVisibility(View.GONE);
            }
        });

        getMemberList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(SelectMembersActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(SelectMembersActivity.this);
    }

    /**
     * Requests members grouped by "letter" on an io thread and handles the reply on the main
     * thread. The "data" string is itself parsed as a JSON object: its keys are group names and
     * its values are arrays that Gson reads as DataBean lists. Any exception is printed, and the
     * adapter keeps what it showed before, since replaceData is the last step.
     */
    public void getMemberList() {
        ApiManager.getInstance().getApiService().getMemberList("letter")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(SelectMembersActivity.this) {
                    @Override
                    public void onResult(ResponseBody baseResult) {
                        try {
                            String json = new String(baseResult.bytes());
                            JSONObject jsonObject = new JSONObject(json);
                            String dataStr = jsonObject.optString("data");
                            JSONObject dataObject = new JSONObject(dataStr);
                            Iterator<String> iterator = dataObject.keys();
                            // Cleared only after both JSON objects parsed, so a body that fails
                            // earlier leaves the previous groups in mList.
                            mList.clear();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                MemberModel memberModel = new MemberModel();
                                String childStr = dataObject.optString(key);
                                List<MemberModel.DataBean> dataBeans = new Gson().fromJson(childStr, new TypeToken<List<MemberModel.DataBean>>() {
                                }.getType());
                                // A group whose key is empty is labelled "#".
                                if (key.equals("")) key = "#";
                                memberModel.setGroupName(key);
                                memberModel.setDataBeans(dataBeans);
                                mList.add(memberModel);
                            }
                            // Runs before mList is handed to the side bar and the adapter, so both
                            // receive the reversed list.
                            getReverseOrderList();
                            mSideBar.setTags(mList);
                            mSideBar.setVisibility(View.VISIBLE);
                            mSideBar.setTags(mList);
                            mAdapter.replaceData(mList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies mList from back to front into a new list and points mList at it; groups read as A, B,
     * # become #, B, A. The old list is cleared, but the MemberModel objects are shared with the
     * new one.
     */
    private void getReverseOrderList() {
        List<MemberModel> reverseOrderList = new ArrayList<>();
        for (int i = mList.size() - 1 ; i >= 0; i--) {
            reverseOrderList.add(mList.get(i));
        }
        mList.clear();
        mList = reverseOrderList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the bound add button. If a RoleModel is cached and isInducement is true, mandatory
     * level 2 or 3 shows limitReminderDialog with 0 or 1 instead of the add choices. Any other
     * level, a null RoleModel or isInducement false shows the same two-item bottom dialog.
     */
    @OnClick(R.id.rtv_add_member)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtv_add_member) {
            RoleModel roleModel = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
            if (roleModel != null && roleModel.isInducement()) {
                if (roleModel.getMandatoryLevel() == 2) {
                    DialogAssembly.limitReminderDialog(SelectMembersActivity.this, 0);
                } else if (roleModel.getMandatoryLevel() == 3) {
                    DialogAssembly.limitReminderDialog(SelectMembersActivity.this, 1);
                } else {
                    DialogAssembly.bottomDialog(SelectMembersActivity.this, new String[]{"新增单个会员", "从手机通讯录新增"},
                            new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Item 0 opens NewAddActivity with LayoutType 2. Item 1 opens
                                    // SelectPhoneActivity without an isPotential extra, so the
                                    // members it adds are ordinary ones and its success posts a
                                    // SelectMemberEvent back here.
                                    if (position == 0) {
                                        CacheActivity.addActivity(SelectMembersActivity.this);
                                        Intent intent = new Intent(SelectMembersActivity.this, NewAddActivity.class);
                                        intent.putExtra("LayoutType", 2);
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(SelectMembersActivity.this, SelectPhoneActivity.class));
                                    }
                                }
                            });
                }
            } else {
                // Same two choices as above, used when no inducement role is cached.
                DialogAssembly.bottomDialog(SelectMembersActivity.this, new String[]{"新增单个会员", "从手机通讯录新增"},
                        new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (position == 0) {
                                    CacheActivity.addActivity(SelectMembersActivity.this);
                                    Intent intent = new Intent(SelectMembersActivity.this, NewAddActivity.class);
                                    intent.putExtra("LayoutType", 2);
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(SelectMembersActivity.this, SelectPhoneActivity.class));
                                }
                            }
                        });
            }
        }
    }

    /**
     * Dispatches the clicks on the header views set up in init. Every shortcut except search
     * records this screen with CacheActivity before starting the next one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_potential_members://潜在会员收录
                CacheActivity.addActivity(SelectMembersActivity.this);
                Intent intent = new Intent(SelectMembersActivity.this, PotentialMemberActivity.class);
                intent.putExtra("SalesSupportType", 0);
                startActivity(intent);
                break;
            case R.id.rl_private_training://私教课程
                CacheActivity.addActivity(SelectMembersActivity.this);
                Intent privateTrainingIntent = new Intent(SelectMembersActivity.this, CurriculumSettingActivity.class);
                // CurriculumSettingActivity receives 2 for private training and 1 for self
                // training, as it receives 3 for a recent member.
                privateTrainingIntent.putExtra("ActivityName", 2);
                startActivity(privateTrainingIntent);
                break;
            case R.id.rl_self_training://自有课程
                CacheActivity.addActivity(SelectMembersActivity.this);
                Intent selfTrainingIntent = new Intent(SelectMembersActivity.this, CurriculumSettingActivity.class);
                selfTrainingIntent.putExtra("ActivityName", 1);
                startActivity(selfTrainingIntent);
                break;
            case R.id.rl_sales_support://售课支持
                MobclickAgent.onEvent(SelectMembersActivity.this, "add_latent_course_button_click");
                CacheActivity.addActivity(SelectMembersActivity.this);
                startActivity(new Intent(SelectMembersActivity.this, NewAddPotentialMemberActivity.class));
                break;
            case R.id.rll_search://搜索
                // Passes the groups now shown, members included, to SearchActivity as a parcelable
                // list.
                ArrayList<MemberModel> list = (ArrayList<MemberModel>) mAdapter.getData();
                Intent searchIntent = new Intent(SelectMembersActivity.this, SearchActivity.class);
                searchIntent.putParcelableArrayListExtra("MemberModelList", list);
                startActivity(searchIntent);
                break;
        }
    }

    /**
     * Called on the main thread for each posted SelectMemberEvent; it reloads the groups from the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SelectMemberEvent event) {
        getMemberList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the cached "Date" and "startTime" entries to empty strings when this screen is
        // destroyed.
        ACache.getInstance().put("Date", "");
        ACache.getInstance().put("startTime", "");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_members;
    }
}
