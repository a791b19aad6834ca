/*
 * Shows potential members in named groups, loaded from the server in one of three orderings and
 * re-sorted by clicks on the sort labels. onCreateView binds the views, wires the adapter and
 * sidebar, then loads the letter ordering. getMemberList rebuilds the shared mList from the
 * response, feeds it to the adapter and sidebar, and posts it on EventBus. Clicking a member calls
 * setPotential, which on success posts PotentialMemberListEvent back to this fragment to reload
 * and opens the sales support screen. path and previousButton carry the chosen ordering and the
 * last clicked label from one click to the next.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.PotentialMemberListGroupingAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.PotentialMemberListEvent;
import com.ixtevex.bodyawakening.ui.activity.SalesSupportActivity;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.SideBar;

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

public class PotentialMemberListFragment extends Fragment {
    RecyclerView mRecyclerView;
    SideBar mSideBar;
    TextView mRvIndex;
    TextView mTvInitials;
    TextView mTvCompleteCourses;
    TextView mTvResidualCurriculum;
    ImageView mIvCompleteCoursesDrop;
    ImageView mIvResidualCurriculumDrop;
    TextView mTvSearch;
    TextView mTvCancel;
    LinearLayout mRllSearch;
    LinearLayout mLlSort;
    Unbinder unbinder;

    PotentialMemberListGroupingAdapter mAdapter;
    List<MemberModel> mList = new ArrayList<>();
    /**
     * Query sent by getMemberList: "letterp" for the letter ordering, "level" or "communication"
     * for the other two sort labels.
     */
    String path;
    /**
     * Parent fragment, used here only to open the search page.
     */
    MemberFragment mMemberFragment;
    /**
     * Read from the hosting activity's intent, defaulting to 1, and handed to the adapter.
     */
    int salesSupportType;

    public PotentialMemberListFragment() {
        // Required empty public constructor
    }
    public static PotentialMemberListFragment newInstance() {
        PotentialMemberListFragment fragment = new PotentialMemberListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_potential_member_list, container, false);
        // Binding must come before initData and the colour change below, because both use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so the two must stay in matching view callbacks.
        EventBus.getDefault().register(this);
        // The cast requires this fragment to sit inside a MemberFragment.
        mMemberFragment = (MemberFragment)getParentFragment();
        // Read before initData, which passes it to the adapter it creates.
        salesSupportType = getActivity().getIntent().getIntExtra("SalesSupportType" ,1);
        initData();
        // Marking the letter label as last clicked makes its first click reverse the loaded list
        // rather than reload it.
        previousButton = R.id.tv_initials;
        path = "letterp";
        mTvInitials.setTextColor(Color.parseColor("#474747"));
        getMemberList();

        return view;
    }


    private void initData(){
        mAdapter = new PotentialMemberListGroupingAdapter(R.layout.item_member_grouping_list,getActivity());
        mAdapter.setSalesSupportType(salesSupportType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSideBar.setOnSideBarTouchListener(new SideBar.OnSideBarTouchListener() {
            @Override
            public void onTouch(String itemName, int index) {
                // An index of -1 means the touch hit no tag; otherwise the group at that position
                // is scrolled to the top with zero offset, and its name stays shown until the
                // touch ends.
                if (index != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(index, 0);
                    mRvIndex.setText(itemName);
                    mRvIndex.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTouchEnd() {
                mRvIndex.setVisibility(View.GONE);
                mRvIndex.setVisibility(View.GONE);
                mRvIndex.setVisibility(View.GONE);
            }
        });
        mAdapter.setOnAdapterClickListener(new PotentialMemberListGroupingAdapter.OnAdapterClickListener(){
            @Override
            public void dialogItemClick(MemberModel.DataBean entity,int position){
                // The numeric id is turned into a string for the request.
                setPotential(entity.getId()+"");
            }
        });
        // The tags hold each label's toggle state, "just" or "meal", which onViewClicked flips to
        // pick the arrow image; they must be set here because onViewClicked calls equals on them.
        mTvInitials.setTag("just");
        mTvCompleteCourses.setTag("just");
        mTvResidualCurriculum.setTag("just");
    }

    public void getMemberList(){

        ApiManager.getInstance().getApiService()
                .getMemberList(path)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(getActivity()) {

                    @Override
                    public void onResult(ResponseBody t){
                        try {
                            // mList is rebuilt in place on every response, so the same object is
                            // both shown and posted.
                            mList.clear();
                            String result = new String(t.bytes());
                            JSONObject jsonObject = new JSONObject(result);
                            // data is itself a JSON object: each key becomes a group name, and its
                            // value, a JSON array, is parsed by Gson into that group's members.
                            // For example {"A":[..],"B":[..]} yields groups A and B, in the order
                            // keys() returns them.
                            String datas= jsonObject.optString("data");

                            JSONObject jsonObject2=new JSONObject(datas);
                            Iterator<String> iter = jsonObject2.keys();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                MemberModel memberModel = new MemberModel();
                                String value = jsonObject2.optString(key);

                                List<MemberModel.DataBean> dataBeans = new Gson().fromJson(value,new TypeToken<List<MemberModel.DataBean>>() {
                                }.getType());
                                memberModel.setGroupName(key);
                                memberModel.setDataBeans(dataBeans);
                                mList.add(memberModel);

                            }
                            // Only the letter ordering is reversed here and given to the sidebar,
                            // so the sidebar tags and the adapter follow the same order: keys A,
                            // B, C are shown as C, B, A. The other orderings keep the server's
                            // order, and onViewClicked hides the sidebar for them.
                            if (path.equals("letterp")) {
                                getReverseOrderList();
                                mSideBar.setTags(mList);
                                mSideBar.setVisibility(View.VISIBLE);
                            }

                            mAdapter.replaceData(mList);
                            // Posts the list object itself to subscribers of the list type.
                            EventBus.getDefault().post(mList);

                        }catch (Exception e){
                            // Any I/O, JSON or Gson failure is only logged, and the adapter is
                            // then not updated.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void setPotential(String memberId){

        ApiManager.getInstance().getApiService()
                .setPotential(memberId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void onResult(BaseResult t){

                        // Any status other than 200 counts as failure; the two toasts read
                        // "setting failed" and "setting succeeded".
                        if (t.status != 200){
                            MyToast.show("设置失败");
                            return;
                        }else {
                            MyToast.show("设置成功");
                            // On success the current activity is added to CacheActivity, a reload
                            // is triggered through the event this fragment itself subscribes to,
                            // and the sales support screen opens for this member with type 1 and
                            // isPotential 0.
                            CacheActivity.addActivity(getActivity());
                            EventBus.getDefault().post(new PotentialMemberListEvent());
                            Intent intent = new Intent(getActivity(), SalesSupportActivity.class);
                            intent.putExtra("SaleSupportActivityType", 1);
                            intent.putExtra("MemberId", memberId);
                            intent.putExtra("isPotential",0);
                            startActivity(intent);
                        }

                    }
                });
    }

    /**
     * Reloads in the letter ordering whenever a PotentialMemberListEvent is posted, including the
     * one setPotential posts. It runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PotentialMemberListEvent event) {
        previousButton = R.id.tv_initials;
        path = "letterp";
        mTvInitials.setTextColor(Color.parseColor("#474747"));
        getMemberList();
    }

    /**
     * Id of the last clicked label; each click compares against it to choose between reversing and
     * reloading.
     */
    int previousButton ;
    public void onViewClicked(View view) {
        // Each sort label sets path, flips its own tag and arrow, darkens its own text (#474747),
        // greys the other two (#9C9C9C) and resets the other arrows to the neutral image. The
        // sidebar is shown only for the letter ordering.
        switch (view.getId()) {

            case R.id.tv_complete_courses:
                path = "level";
                if(mTvCompleteCourses.getTag().equals("just")) {
                    mTvCompleteCourses.setTag("meal");
                    mIvCompleteCoursesDrop.setImageResource(R.mipmap.ic_up_arrow);
                }else {
                    mTvCompleteCourses.setTag("just");
                    mIvCompleteCoursesDrop.setImageResource(R.mipmap.ic_down_arrow);
                }

                mTvInitials.setTextColor(Color.parseColor("#9C9C9C"));
                mTvCompleteCourses.setTextColor(Color.parseColor("#474747"));
                mTvResidualCurriculum.setTextColor(Color.parseColor("#9C9C9C"));

                mSideBar.setVisibility(View.GONE);
                mIvResidualCurriculumDrop.setImageResource(R.mipmap.ic_up_down_arrow);
                break;

            case R.id.tv_initials:
                path = "letterp";

                // The letter label's tag flips, but it has no arrow to change.
                if(mTvInitials.getTag().equals("just"))
                    mTvInitials.setTag("meal");
                else mTvInitials.setTag("just");

                mTvInitials.setTextColor(Color.parseColor("#474747"));
                mTvCompleteCourses.setTextColor(Color.parseColor("#9C9C9C"));
                mTvResidualCurriculum.setTextColor(Color.parseColor("#9C9C9C"));

                mSideBar.setVisibility(View.VISIBLE);
                mIvResidualCurriculumDrop.setImageResource(R.mipmap.ic_up_down_arrow);
                mIvCompleteCoursesDrop.setImageResource(R.mipmap.ic_up_down_arrow);
                break;

            case R.id.tv_residual_curriculum:
                path = "communication";
                if(mTvResidualCurriculum.getTag().equals("just")) {
                    mTvResidualCurriculum.setTag("meal");
                    mIvResidualCurriculumDrop.setImageResource(R.mipmap.ic_up_arrow);
                }else {
                    mTvResidualCurriculum.setTag("just");
                    mIvResidualCurriculumDrop.setImageResource(R.mipmap.ic_down_arrow);
                }

                mTvInitials.setTextColor(Color.parseColor("#9C9C9C"));
                mTvCompleteCourses.setTextColor(Color.parseColor("#9C9C9C"));
                mTvResidualCurriculum.setTextColor(Color.parseColor("#474747"));

                mSideBar.setVisibility(View.GONE);
                mIvCompleteCoursesDrop.setImageResource(R.mipmap.ic_up_down_arrow);
                break;

            case R.id.tv_search:
                // The search label opens the search page through the parent, then still reaches
                // the reload-or-reverse step below like the sort labels.
                mMemberFragment.isShowSearchFragment(true);
                break;

            default:
                break;
        }
        // A second click on the same button reverses the current list instead of reloading it
        if (previousButton == view.getId()){
            // Example: after a load by letters, a click on the letter label reverses the list. A
            // click on the level label then reloads from the server with path "level", and a
            // second click on it reverses that result without a request.
            getReverseOrderList();
            mAdapter.replaceData(mList);
        }else getMemberList();
        // Recorded after the choice, so the next click is compared with this one.
        previousButton = view.getId();
    }

    /**
     * Reverses mList in place, e.g. groups [A, B, C] become [C, B, A]. It stays the same object,
     * so the search page, which keeps the posted list, still finds every member.
     */
    private void getReverseOrderList(){
        List<MemberModel> list = new ArrayList<>();
        for (int i = mList.size()-1; i >=0;i--){
            list.add(mList.get(i));
        }
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, so nothing may touch them after this. Unregistering
        // right after stops events from reaching the nulled views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
