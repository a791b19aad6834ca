/*
 * Creates a member from the entered name, marking it as potential or not from the LayoutType
 * extra. LayoutType 0 or 2 creates a regular member; any other value creates a potential one.
 * After a status 200 reply, LayoutType 2 goes on to CurriculumSettingActivity with the new member,
 * and every other type posts list-refresh events and closes. Any other status shows a failure
 * toast.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixtevex.bodyawakening.model.MemberListEvent;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.PotentialMemberListEvent;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.view.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class NewAddActivity extends BaseTopActivity {

    @BindView(R.id.et_member_name)
    EditText mEtMemberName;
    @BindView(R.id.tv_submission)
    TextView mTvSubmission;
    String startTime;
    String date;

    /**
     * Read in init and read again in onResult to choose the next step.
     */
    int layoutType;
    /**
     * Sent to the server as the potential flag: 0 means regular, 1 means potential.
     */
    int is_potential = 0;
    @Override
    protected void init(Bundle savedInstanceState) {
         // A missing extra defaults to 0, giving a regular member.
         layoutType = getIntent().getIntExtra("LayoutType",0);

        if (layoutType ==0 || layoutType ==2){
            setTitle("新增会员");
            is_potential = 0;
        }else {
            is_potential = 1;
            setTitle("新增潜在会员");
        }


    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_submission})
    public void onViewClicked() {
        // The name is trimmed, so "  Ann " is sent as "Ann"; the phone is always an empty string.
        createMember(mEtMemberName.getText().toString().trim(),"");
    }


    public void createMember(String userName,String phone) {
        ApiManager.getInstance().getApiService().createMember(userName,phone,is_potential)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<MemberModel.DataBean>>() {
                    @Override
                    public void onResult(BaseResult<MemberModel.DataBean> result) {
                        // Only status 200 counts as success.
                        if (result.status==200){
                            MyToast.show("新增会员成功");
                            if (layoutType ==2){
                                // Registered in CacheActivity and left open; it does not finish on
                                // this path.
                                CacheActivity.addActivity(NewAddActivity.this);

                                Intent intent = new Intent(NewAddActivity.this, CurriculumSettingActivity.class);
                                intent.putExtra("MemberModel",result.data);

                                // ActivityName 6 is passed alongside the created member.
                                intent.putExtra("ActivityName",6);
                                startActivity(intent);
                            }else {

                                // Both list events are posted whatever is_potential was, and then
                                // the screen closes.
                                EventBus.getDefault().post(new MemberListEvent());
                                EventBus.getDefault().post(new PotentialMemberListEvent());
                            finish();

                            }
                        }else {
                            MyToast.show("新增会员失败");
                        }

                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.new_add_member;
    }
}
