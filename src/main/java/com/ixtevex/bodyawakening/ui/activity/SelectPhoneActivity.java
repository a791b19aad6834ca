/*
 * Lets the user tick phone contacts and creates a member on the server for each ticked one.
 * getPhoneContacts loads the contact names into the adapter, and row taps toggle positions in
 * mCheckedPositions. The toolbar action maps those positions to PhoneDto entries through
 * getSelectionData and calls createMember for each. The isPotential extra decides both the value
 * sent to the server and which EventBus events announce success, so screens such as
 * SelectMembersActivity can reload.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.WeeklyRepetitionAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.db.SelectMemberEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.MemberListEvent;
import com.ixtevex.bodyawakening.model.PhoneDto;
import com.ixtevex.bodyawakening.model.PotentialMemberListEvent;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.utils.PhoneUtil;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择手机联系人
 */

public class SelectPhoneActivity extends BaseTopActivity  {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    WeeklyRepetitionAdapter mAdapter;
    /**
     * Contacts in the order shown. A checked position i selects mPhoneDtoList.get(i), so this list
     * and the adapter's names must stay aligned by index.
     */
    List<PhoneDto> mPhoneDtoList = new ArrayList<>();
    /**
     * 勾选的行号。行视图会被复用，勾选记在这里，点行时更新，绑定行时据此打勾
     */
    Set<Integer> mCheckedPositions = new HashSet<>();
    /**
     * Created and shown only when at least one contact is checked, just before the first request.
     */
    LoadingDialog mLoadingDialog;
    /**
     * 0 when the extra is absent, as when SelectMembersActivity opens this screen.
     */
    int is_potential;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("选择联系人");
        // Sends one create request per checked contact, under one loading dialog. Only the last
        // request issued gets true, and that one shows the toast, posts events, closes the dialog
        // and finishes the screen, or closes the dialog when it fails. With nothing checked, no
        // request is sent and the screen stays open.
        setmToolBarRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建会员
                List<PhoneDto> list = getSelectionData();
                // For example, with three contacts checked the dialog appears at i = 0 and the
                // requests go out with false, false, true.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        mLoadingDialog = new LoadingDialog(SelectPhoneActivity.this);
                        mLoadingDialog.setTitle("加载中");
                        mLoadingDialog.show();
                    }
                    if (i == list.size() - 1) {
                        createMember(list.get(i).getName(), list.get(i).getPhone(), true);
                    } else {
                        createMember(list.get(i).getName(), list.get(i).getPhone(), false);
                    }
                }
                // Logged on every tap of the action, even when nothing is checked.
                MobclickAgent.onEvent(SelectPhoneActivity.this, "newaddthreeclick3");
            }
        });
        is_potential = getIntent().getIntExtra("isPotential", 0);

        // Subclassed inline so that each bound row also shows its checked state.
        mAdapter = new WeeklyRepetitionAdapter(R.layout.item_weekly_repetition) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                super.convert(helper, item);
                // 勾选照 mCheckedPositions 显示；勾框本身不接点击，点它算点这一行
                CheckBox checkBox = helper.getView(R.id.cb_weekly);
                checkBox.setClickable(false);
                checkBox.setChecked(mCheckedPositions.contains(helper.getLayoutPosition()));
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setActivityType(3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // 添加分割线
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(
                SelectPhoneActivity.this, LinearLayoutManager.VERTICAL,(int)OSUtil.dpToPixel(1f), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(recyclerViewDivider);
        mRecyclerView.setAdapter(mAdapter);

        getPhoneContacts();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row toggles its selection, then the row is bound again to show it.
                if (mCheckedPositions.contains(position)) {
                    // On a Set, an int argument is boxed to Integer, so this removes the position
                    // value, not an element at an index.
                    mCheckedPositions.remove(position);
                } else {
                    mCheckedPositions.add(position);
                }
                // Rebinding the row calls convert, which reads the updated set.
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 获取选中
     */
    private ArrayList<PhoneDto> getSelectionData() {
        ArrayList<PhoneDto> selectedList = new ArrayList<>();
        // Walks the positions in list order, so requests follow contact order, not tap order;
        // checking rows 4 then 1 yields contacts 1 and 4.
        for (int i = 0; i < mPhoneDtoList.size(); i++) {
            if (mCheckedPositions.contains(i)) selectedList.add(mPhoneDtoList.get(i));
        }
        return selectedList;
    }

    //读取手机联系人
    public void getPhoneContacts() {
        List<String> names = new ArrayList<>();
        PhoneUtil phoneUtil = new PhoneUtil(this);
        // Replaces the list that getSelectionData indexes into.
        mPhoneDtoList = phoneUtil.getPhone();
        for (PhoneDto phoneDto:phoneUtil.getPhone()) {
            names.add(phoneDto.getName());
        }
        // The adapter holds names only; the phone numbers stay in mPhoneDtoList.
        mAdapter.replaceData(names);
    }
    /**
     * When isLastPosition is true, a successful reply also ends the screen, and any reply closes
     * the loading dialog. It refers to the last request sent, which may not be the last to finish.
     */
    public void createMember(String username, String phone, final boolean isLastPosition) {
        // Sends is_potential as read from the intent with every request.
        ApiManager.getInstance().getApiService().createMember(username,phone, is_potential)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        // Any status other than 200 shows the failure toast, for each failing
                        // request, whether last or not.
                        if (result.status == 200) {
                            if (isLastPosition) {
                                MyToast.show("新增会员成功");
                                if (is_potential == 0) {
                                    // Ordinary members: SelectMembersActivity's event() receives
                                    // this and reloads its groups.
                                    EventBus.getDefault().post(new SelectMemberEvent());
                                    EventBus.getDefault().post(new MemberListEvent());
                                } else {
                                    EventBus.getDefault().post(new PotentialMemberListEvent());
                                }
                                mLoadingDialog.cancel();
                                finish();
                            }
                        } else {
                            MyToast.show("新增会员失败");
                            if (isLastPosition)
                                mLoadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver handles the error first. Only the last request's failure
                        // closes the dialog here.
                        super.onError(e);
                        if (isLastPosition)
                            mLoadingDialog.cancel();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exercise_content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(SelectPhoneActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(SelectPhoneActivity.this);
    }
}
