package com.ixtevex.bodyawakening.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.MemberListGroupingAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.event.MemberCornerMarkerEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ChatNumberModel;
import com.ixtevex.bodyawakening.model.MemberApplyModel;
import com.ixtevex.bodyawakening.model.MemberListEvent;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.ui.activity.NewMemberActivity;
import com.ixtevex.bodyawakening.ui.activity.PeripheryActivity;
import com.ixtevex.bodyawakening.ui.activity.PotentialMemberActivity;
import com.ixtevex.bodyawakening.view.SideBar;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 会员列表Fragment
 */
public class MemberListFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;//列表

    @BindView(R.id.side_bar)
    SideBar mSideBar;//右侧索引栏

    /**
     * This and the other header views are not bound by ButterKnife. They live in the separately
     * inflated header and are assigned in initHeadView.
     */
    TextView tvSearch;//搜索

    @BindView(R.id.rv_index)
    TextView mRvIndex;//用户点击会员名字首字母

    ImageView mIvCompleteCoursesDrop;// 指课程完成度升降箭头

    ImageView mIvResidualCurriculumDrop; // 指课程剩余量升降箭头

    List<MemberModel> mList = new ArrayList<>();//列表数据源

    RelativeLayout mRlNewAddMember; //RelativeLayout 最新申请会员
    RelativeLayout mRlPotentialMember; //RelativeLayout 潜在会员
    RelativeLayout mRlPeriphery; //RelativeLayout新消息

    TextView mTvInitials;//首字母按钮
    TextView mTvCompleteCourses;//课程完成度按钮
    TextView mTvResidualCurriculum;//课程剩余量按钮
    TextView mTvNewMember;//最新申请会员姓名
    TextView mTvPeriphery;//新消息
    RoundTextView mTvMemberNumber;//申请会员人数

    Unbinder unbinder;

    MemberListGroupingAdapter mMemberListAdapter; // 分组会员列表适配器

    MemberFragment mMemberFragment;//会员列表的父Fragment

    String path; //筛选列表标识

    /**
     * This holds the view id of the last sort control tapped. A tap with the same id means
     * reverse, and a different id means reload.
     */
    int previousButton;//重复点击判断，三个按钮各自对应的id

    int jumpType; //跳转类型，传给适配器

    int memberApplyNumber = 0;//申请会员人数
    /**
     * Pending applicants' messages are appended here, each followed by a full-width comma.
     */
    String memberName = "";


    public static MemberListFragment newInstance() {
        MemberListFragment fragment = new MemberListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        // The parent must be a MemberFragment, or this cast throws. The search button calls back
        // into it through this field.
        mMemberFragment = (MemberFragment) this.getParentFragment();

        // This must run before the initials colour is set below, because initHeadView, called from
        // initData, is what creates mTvInitials.
        initData();
        // Letter order is the starting sort. Because previousButton already holds the initials id,
        // a first tap on that button reloads nothing.
        previousButton = R.id.tv_initials;
        path = "letter";
        mTvInitials.setTextColor(Color.parseColor("#474747"));//首字母按钮字体颜色 深灰色
        getMemberList();
        getMemberApply();
        return view;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
        // The adapter exists only after onCreateView, so a value set earlier is not passed on to
        // it.
        if (mMemberListAdapter != null) {
            mMemberListAdapter.setJumpType(jumpType);
        }
    }


    private void initData() {
        mMemberListAdapter = new MemberListGroupingAdapter(R.layout.item_member_grouping_list, R.layout.item_child_member_list, getActivity());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mMemberListAdapter);

        //添加HeadView
        mMemberListAdapter.addHeaderView(initHeadView());

        //右侧索引栏点击
        mSideBar.setOnSideBarTouchListener(new SideBar.OnSideBarTouchListener() {
            @Override
            public void onTouch(String letter, int position) {
                //根据点击索引获取items的position
                if (position != -1) {
                    // Adapter position 0 is the header view, so group positions from the side bar
                    // are shifted by one.
                    linearLayoutManager.scrollToPositionWithOffset(position + 1, 0);
                    mRvIndex.setText(letter);
                    mRvIndex.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTouchEnd() {
                mRvIndex.setVisibility(View.GONE);
            }
        });

        // Each sort button's tag holds its direction. A tap on a "just" button sets it to "meal"
        // and shows the up arrow. The next tap sets it back to "just" and shows the down arrow.
        mTvInitials.setTag("just");
        mTvCompleteCourses.setTag("just");
        mTvResidualCurriculum.setTag("just");
    }

    /**
     * listview的HeadView
     *
     * @return
     */
    public View initHeadView() {
        // The header is inflated without a parent, so its root layout params are not applied.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_member_list_head, null);
        mRlNewAddMember = headView.findViewById(R.id.rl_new_add_member);
        mRlPotentialMember = headView.findViewById(R.id.rl_potential_member);
        mRlPeriphery = headView.findViewById(R.id.rl_periphery);
        mTvCompleteCourses = headView.findViewById(R.id.tv_complete_courses);
        mTvResidualCurriculum = headView.findViewById(R.id.tv_residual_curriculum);
        mIvCompleteCoursesDrop = headView.findViewById(R.id.iv_complete_courses_drop);
        mIvResidualCurriculumDrop = headView.findViewById(R.id.iv_residual_curriculum_drop);
        mTvNewMember = headView.findViewById(R.id.tv_new_member);
        mTvMemberNumber = headView.findViewById(R.id.tv_member_number);
        mTvPeriphery = headView.findViewById(R.id.tv_periphery);
        tvSearch = headView.findViewById(R.id.tv_search);
        mTvInitials = headView.findViewById(R.id.tv_initials);
        mRlNewAddMember.setOnClickListener(this);
        mRlPotentialMember.setOnClickListener(this);
        mRlPeriphery.setOnClickListener(this);
        mTvCompleteCourses.setOnClickListener(this);
        mTvResidualCurriculum.setOnClickListener(this);
        mIvCompleteCoursesDrop.setOnClickListener(this);
        mIvResidualCurriculumDrop.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        mTvInitials.setOnClickListener(this);
        return headView;
    }

    /**
     * 网络请求 会员列表数据
     */
    public void getMemberList() {
        // path selects the server-side grouping and order: "letter", "plan" or "complete".
        ApiManager.getInstance().getApiService().getMemberList(path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseBody>(getActivity()) {
            @Override
            public void onResult(ResponseBody bean) {
                try {
                    // Any parse failure is only printed. The adapter and side bar are then left
                    // untouched.
                    mList.clear();
                    String result = new String(bean.bytes());
                    // The response is expected as {"data": {groupKey: [member, ...]}}. Each key
                    // becomes one group, in the order the JSONObject iterates its keys.
                    String data = new JSONObject(result).optString("data");
                    JSONObject jsonObject = new JSONObject(data);
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        MemberModel memberModel = new MemberModel();
                        String value = jsonObject.optString(key);
                        List<MemberModel.DataBean> dataBeans = new Gson().fromJson(value, new TypeToken<List<MemberModel.DataBean>>() {
                        }.getType());
                        // A member group with an empty key is shown under "#".
                        if (key.equals("")) {
                            key = "#";
                        }
                        memberModel.setGroupName(key);
                        memberModel.setDataBeans(dataBeans);
                        mList.add(memberModel);
                    }

                    // Only letter order is reversed after loading. The side bar tags are built
                    // from the reversed list so that its positions match the adapter's groups.
                    if (path.equals("letter")) {
                        getReverseOrderList();//将列表倒序
                        mSideBar.setTags(mList);
                        //显示索引栏
                        mSideBar.setVisibility(View.VISIBLE);
                    }

                    mMemberListAdapter.replaceData(mList);
                    // MemberListSearchFragment receives this list and searches within it.
                    EventBus.getDefault().post(mList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 网络请求 获取申请会员人数
     */
    public void getMemberApply() {
        ApiManager.getInstance().getApiService().getMemberApply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<List<MemberApplyModel>>>() {
                    @Override
                    public void onResult(BaseResult<List<MemberApplyModel>> bean) {
                        // Only applications with status "none" are counted. For example, statuses
                        // none/done/none with messages A, B, C give a count of 2 and the text
                        // "最新申请：A，C，". Each answer counts afresh, so a recreated view does
                        // not add to the last count.
                        if (bean.data != null) {
                            memberApplyNumber = 0;
                            memberName = "";
                            for (int i = 0; i < bean.data.size(); i++) {
                                if (bean.getData().get(i).getStatus().equals("none")) {
                                    memberApplyNumber++;
                                    memberName+=bean.getData().get(i).getMessage()+"，";
                                }
                            }
                            mTvNewMember.setText("最新申请："+memberName);
                            mTvMemberNumber.setText(memberApplyNumber+"");
                            // With no pending applications, both the name line and the count badge
                            // are hidden.
                            if (memberApplyNumber == 0){
                                mTvNewMember.setVisibility(View.GONE);
                                mTvMemberNumber.setVisibility(View.GONE);
                            }
                            // The unread chat count is requested only after the application count
                            // is known, because it is added on top of it.
                            getChatNumber();
                        }
                    }
                });
    }

    /**
     * 网络请求 获取新消息
     */
    public void getChatNumber() {
        ApiManager.getInstance().getApiService().getChatNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ChatNumberModel>>() {
                    @Override
                    public void onResult(BaseResult<ChatNumberModel> bean) {
                        if (bean.data != null) {
                          // The corner marker shows applications plus unread chats. For example, 2
                          // pending applications and 3 unread chats post 5.
                          memberApplyNumber += bean.data.getChat_no_read_number();
                          if (bean.data.getChat_no_read_number() == 0){
                              mTvPeriphery.setVisibility(View.GONE);
                          }
                          EventBus.getDefault().post(new MemberCornerMarkerEvent(memberApplyNumber));

                        }
                    }
                });
    }

    /**
     * 会员列表按钮点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                mMemberFragment.isShowSearchFragment(true);
                break;
            case R.id.rl_new_add_member:
                startActivity(new Intent(getActivity(), NewMemberActivity.class));
                break;
            case R.id.rl_potential_member:
                Intent potentialMemberIntent = new Intent(getActivity(), PotentialMemberActivity.class);
                potentialMemberIntent.putExtra("SalesSupportType", 1);
                startActivity(potentialMemberIntent);
                break;
            case R.id.rl_periphery:
                startActivity(new Intent(getActivity(), PeripheryActivity.class));
                break;

            case R.id.tv_complete_courses://点击完成度
                path = "plan";
                if (mTvCompleteCourses.getTag().equals("just")) {
                    mTvCompleteCourses.setTag("meal");
                    mIvCompleteCoursesDrop.setImageResource(R.mipmap.ic_up_arrow);
                    MobclickAgent.onEvent(getActivity(), "plan_asc");
                } else {
                    mTvCompleteCourses.setTag("just");
                    mIvCompleteCoursesDrop.setImageResource(R.mipmap.ic_down_arrow);
                    MobclickAgent.onEvent(getActivity(), "plan_desc");
                }
                mTvInitials.setTextColor(Color.parseColor("#9C9C9C"));
                mTvCompleteCourses.setTextColor(Color.parseColor("#474747"));
                mTvResidualCurriculum.setTextColor(Color.parseColor("#9C9C9C"));
                mSideBar.setVisibility(View.GONE);
                // Choosing completion sorting resets the other arrow to its neutral state.
                mIvResidualCurriculumDrop.setImageResource(R.mipmap.ic_up_down_arrow);
                break;

            case R.id.tv_residual_curriculum://点击剩余量
                path = "complete";
                if (mTvResidualCurriculum.getTag().equals("just")) {
                    mTvResidualCurriculum.setTag("meal");
                    mIvResidualCurriculumDrop.setImageResource(R.mipmap.ic_up_arrow);
                    MobclickAgent.onEvent(getActivity(), "complete_asc");
                } else {
                    mTvResidualCurriculum.setTag("just");
                    mIvResidualCurriculumDrop.setImageResource(R.mipmap.ic_down_arrow);
                    MobclickAgent.onEvent(getActivity(), "complete_desc");
                }
                mTvInitials.setTextColor(Color.parseColor("#9C9C9C"));
                mTvCompleteCourses.setTextColor(Color.parseColor("#9C9C9C"));
                mTvResidualCurriculum.setTextColor(Color.parseColor("#474747"));
                mSideBar.setVisibility(View.GONE);
                // Choosing remaining-lessons sorting resets the completion arrow to its neutral
                // state.
                mIvCompleteCoursesDrop.setImageResource(R.mipmap.ic_up_down_arrow);
                break;

            case R.id.tv_initials: //点击首字母
                path = "letter";
                // The initials tag is flipped, but it changes neither the arrows nor the list
                // order.
                if (mTvInitials.getTag().equals("just")) {
                    mTvInitials.setTag("meal");
                } else {
                    mTvInitials.setTag("just");
                }
                mTvInitials.setTextColor(Color.parseColor("#474747"));
                mTvCompleteCourses.setTextColor(Color.parseColor("#9C9C9C"));
                mTvResidualCurriculum.setTextColor(Color.parseColor("#9C9C9C"));
                mSideBar.setVisibility(View.VISIBLE);
                mIvResidualCurriculumDrop.setImageResource(R.mipmap.ic_up_down_arrow);
                mIvCompleteCoursesDrop.setImageResource(R.mipmap.ic_up_down_arrow);
                break;

        }
        // Only sort controls reach this point. The two arrow images match no case above, so
        // tapping one reloads with the current path and makes that image previousButton.
        if (v.getId() != R.id.tv_search && v.getId() != R.id.rl_new_add_member && v.getId() != R.id.rl_potential_member && v.getId() != R.id.rl_periphery) {
            // A second tap on the same sort button reverses the loaded list locally, without a new
            // request. A repeated initials tap returns early, so previousButton stays the same.
            if (previousButton == v.getId()) { //重复点击时，数据前后翻转，首字母按钮除外
                if (previousButton == R.id.tv_initials)
                    return;
                getReverseOrderList();
                mMemberListAdapter.replaceData(mList);
            } else {
                // Switching to another sort button reloads from the server using the path set
                // above.
                getMemberList();
            }
            previousButton = v.getId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking requires onResume and onPause calls to be paired.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MemberListEvent event) {
        // Back to letter order, as a tap on the initials button would set it, so that the next
        // tap on another sort button loads that order again. The tags keep their state.
        path = "letter";
        previousButton = R.id.tv_initials;
        mTvInitials.setTextColor(Color.parseColor("#474747"));
        mTvCompleteCourses.setTextColor(Color.parseColor("#9C9C9C"));
        mTvResidualCurriculum.setTextColor(Color.parseColor("#9C9C9C"));
        mIvResidualCurriculumDrop.setImageResource(R.mipmap.ic_up_down_arrow);
        mIvCompleteCoursesDrop.setImageResource(R.mipmap.ic_up_down_arrow);
        getMemberList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 集合数据逆序排序
     */
    private void getReverseOrderList() {
        // mList is refilled in reverse order. It stays the same object, so the search page,
        // which keeps the posted list, still finds every member.
        List<MemberModel> newList = new ArrayList<>();
        for (int i = mList.size() - 1; i >= 0; --i) {
            newList.add(mList.get(i));
        }

        mList.clear();
        mList.addAll(newList);
    }
}
