/*
 * Offers two paths for a potential member: pick an existing one in PotentialMemberActivity, or
 * type a name and create one. Both paths register this activity in CacheActivity and leave it open
 * before moving on. Creating sends the name with an empty phone and flag 1. After a status 200
 * reply it opens SalesSupportActivity with the new member. Umeng events mark the list tap and the
 * resume/pause session.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.view.MyToast;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewAddPotentialMemberActivity extends BaseTopActivity {

    @BindView(R.id.tv_select_potential_members)
    TextView mTvSelectPotentialMembers;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_submission_arrangements)
    TextView mTvSubmissionArrangements;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("新增潜在会员");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * One handler serves both views and branches on the id of the clicked view.
     */
    @OnClick({R.id.tv_select_potential_members, R.id.tv_submission_arrangements})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_potential_members:


                MobclickAgent.onEvent(this,"add_course_latent_list_click");
                // Registered before the list screen opens; this screen stays on the back stack.
                CacheActivity.addActivity(NewAddPotentialMemberActivity.this);
                Intent intent = new Intent(NewAddPotentialMemberActivity.this,PotentialMemberActivity.class);
                // SalesSupportType 0 is passed to the list screen.
                intent.putExtra("SalesSupportType",0);
                startActivity(intent);
                break;
            case R.id.tv_submission_arrangements:

                // The check runs on the untrimmed text, so a name of only spaces passes and is
                // sent as it is.
                if (TextUtils.isEmpty(mEtName.getText().toString())){
                    MyToast.show("请输入名字");
                }else {
                    createMember(mEtName.getText().toString());
                }
                break;
        }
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

    public void createMember(String userName) {
        // The third argument 1 marks a potential member, matching is_potential 1 in
        // NewAddActivity.
        ApiManager.getInstance().getApiService().createMember(userName,"",1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<MemberModel.DataBean>>() {
                    @Override
                    public void onResult(BaseResult<MemberModel.DataBean> result) {
                        // Any status other than 200 shows the failure toast and stays on this
                        // screen.
                        if (result.status==200){
                            MyToast.show("新增潜在会员成功");

                            CacheActivity.addActivity(NewAddPotentialMemberActivity.this);

                            Intent intent = new Intent(NewAddPotentialMemberActivity.this,SalesSupportActivity.class);
                            intent.putExtra("MemberModel",result.data);
                            // ActivityName 6 is passed alongside the created member, as in
                            // NewAddActivity.
                            intent.putExtra("ActivityName",6);
                            startActivity(intent);
                        }else {
                            MyToast.show("新增潜在会员失败");
                        }

                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_new_add_potential_member;
    }
}
