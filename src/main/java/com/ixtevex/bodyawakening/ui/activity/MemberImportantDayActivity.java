/*
 * Shows members grouped under index letters, either as the birthday list or the payday list. The
 * intent extra chooses the title, the analytics event and the type sent to the server.
 * getMemberImportantList reads the raw response; under "data", each key is a group name and each
 * value is an array of members. It builds one MemberModel per key into mList and hands the groups
 * to the side bar and the adapter. Touching the side bar scrolls the list to the chosen group and
 * shows its key in a floating label.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.MemberListGroupingAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.view.SideBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 会员发薪日或生日界面
 */
public class MemberImportantDayActivity extends BaseTopActivity {

    /**
     * These three views are assigned by MemberImportantDayActivity_ViewBinding.
     */
    RecyclerView mRecyclerView;
    SideBar mSideBar;
    TextView mRvIndex;


    private MemberListGroupingAdapter mAdapter;

    /**
     * getMemberImportantList adds groups to this list without clearing it first.
     */
    List<MemberModel> mList=new ArrayList<>();
    /**
     * Sent to the server as the list type; init sets it from the intent before the fetch.
     */
    String  memberImportantDayType="";

    public static final String BIRTHDAY="birthday";
    public static final String  PAYDAY="payday";
    @Override
    public int getContentView() {
        // The reused layout has to contain the recycler_view, side_bar and rv_index ids that the
        // binding looks up.
        return R.layout.activity_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The extra must be present, or equals throws on null. Any value other than BIRTHDAY is
        // treated as payday.
        memberImportantDayType=getIntent().getStringExtra("MemberImportantDayType");
        if(memberImportantDayType.equals(BIRTHDAY)){
            setTitle("会员生日列表");
            MobclickAgent.onEvent(this,"show_birthday_list");
        }else{
            setTitle("会员发薪日列表");
            MobclickAgent.onEvent(this,"show_payday_list");
        }
        // The adapter takes one layout for group headers and another for member rows.
        mAdapter = new MemberListGroupingAdapter(R.layout.item_member_grouping_list, R.layout.item_child_member_list, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mSideBar.setOnSideBarTouchListener(new SideBar.OnSideBarTouchListener() {
            @Override
            public void onTouch(String key, int position) {
                // A position of -1 is ignored, so the list neither scrolls nor shows the label.
                if (position != -1) {
                    // An offset of 0 puts the group's row at the top of the list.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    mRvIndex.setText(key);
                    mRvIndex.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTouchEnd() {
                // The index label shows only while the side bar is being touched.
                mRvIndex.setVisibility(View.GONE);
            }
        });
        getMemberImportantList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent can track the time this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void getMemberImportantList() {
        ApiManager.getInstance().getApiService().getMemberImportantList(memberImportantDayType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(this) {
                    @Override
                    public void onResult(ResponseBody t) {
                        try {
                            // The body is decoded with the platform's default charset.
                            String string = new String(t.bytes());
                            JSONObject jsonObject = new JSONObject(string);
                            // If "data" is missing, optString returns "" and the next line throws.
                            // The catch below handles it, leaving the list unchanged.
                            String dataStr = jsonObject.optString("data");
                            JSONObject dataObject=new JSONObject(dataStr);
                            // Groups are added in key order, which on Android follows the order in
                            // the response.
                            Iterator<String> iterator = dataObject.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                MemberModel groupUserModel=new MemberModel();
                                String childStr= dataObject.optString(key);
                              // For example, {"A":[m1,m2],"":[m3]} gives group "A" with two
                              // members and group "#" with one.
                              List<MemberModel.DataBean> list= new Gson().fromJson(childStr,new TypeToken<List<MemberModel.DataBean>>(){}.getType());
                                // Members under an empty key are shown under "#".
                                if(key.equals("")){
                                    groupUserModel.setGroupName("#");
                                }else{
                                    groupUserModel.setGroupName(key);
                                }
                                groupUserModel.setDataBeans(list);
                                mList.add(groupUserModel);
                            }
                            // The side bar is filled from the groups and made visible only after
                            // the whole response has parsed.
                            mSideBar.setTags(mList);
                            mSideBar.setVisibility(View.VISIBLE);
                            mSideBar.setTags(mList);
                            // The adapter receives the same accumulated group list.
                            mAdapter.replaceData(mList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
