/*
 * Shows the details of one member's application, passed in by the caller, and lets the user
 * approve or refuse it. init fills the head image and the name, gender and remark views from the
 * model. The bound buttons call onViewClicked, which picks approveApply or rejectApply. Each
 * request runs on the io scheduler and delivers its result on the main thread; only a status of
 * 200 records an analytics event, sets RESULT_OK and closes the screen. The back button also
 * returns RESULT_OK, so the caller gets the same result whether the user acted or not.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.MemberApplyModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;
import com.ixtevex.bodyawakening.view.ItemButton;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 申请信息
 */
public class ApplyInfoActivity extends BaseTopActivity {

    ImageView mIvImageHead;
    RoundTextView mRtvBind;
    ItemRelativeLayout mIrlSetUpByOneselfName;
    ItemRelativeLayout mIrlWechatName;
    ItemRelativeLayout mIrlGender;
    ItemButton mIbPassApply;
    ItemButton mIbRefuseApply;
    ItemRelativeLayout mIrlAddRemarkName;
    TextView mTvRemarks;
    MemberApplyModel mMemberApplyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before any view field is touched, because the generated binding is what fills
        // those fields.
        ButterKnife.bind(this);
        // Read under the key "ApplyInfoModel"; when the extra is absent the views keep their
        // layout defaults.
        mMemberApplyModel = (MemberApplyModel) getIntent().getSerializableExtra("ApplyInfoModel");
        if (mMemberApplyModel != null) {
            RGlideUtil.setRoundImagePhone(this, mMemberApplyModel.getWechat_headimgurl(), mIvImageHead);
            // Appending "" converts the nickname to a String for setRightText; this line needs
            // getWechat_user() to return an object.
            mIrlSetUpByOneselfName.setRightText(mMemberApplyModel.getWechat_user().getNickname() + "");
            mIrlWechatName.setRightText(mMemberApplyModel.getWechat_nickname() + "");
            // Only the value 1 maps to 男; every other value, including 0, maps to 女.
            mIrlGender.setRightText(mMemberApplyModel.getWechat_gender() == 1 ? "男" : "女");
            mTvRemarks.setText(mMemberApplyModel.getMessage());
        }
        getToolBarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_details_info;
    }

    /**
     * The id is sent as a string; any status other than 200 leaves the screen open and sets no
     * result here.
     */
    public void rejectApply() {
        ApiManager.getInstance().getApiService().rejectApply(mMemberApplyModel.getId() + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResult>() {
            @Override
            public void onResult(BaseResult model) {
                if (model.status == 200) {
                    setResult(RESULT_OK);
                    MobclickAgent.onEvent(ApplyInfoActivity.this, "rejectnewvipclick");
                    finish();
                }
            }
        });
    }

    /**
     * Same flow as rejectApply, but with the approve endpoint and a different analytics event
     * name.
     */
    public void approveApply() {
        ApiManager.getInstance().getApiService().approveApply(mMemberApplyModel.getId() + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResult>() {
            @Override
            public void onResult(BaseResult model) {
                if (model.status == 200) {
                    MobclickAgent.onEvent(ApplyInfoActivity.this, "acceptkcclick");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Reached through the binding's debounced click listeners; ids other than the two buttons fall
     * through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_pass_apply:
                //通过申请
                approveApply();
                break;
            case R.id.ib_refuse_apply:
                //拒绝申请
                rejectApply();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called as a pair so the analytics session covers
        // exactly the time the screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
