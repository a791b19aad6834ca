/*
 * Lets a user change the login phone number. The code label checks the number format, requests a
 * verification code and starts a 60-second countdown on its own text. The submit button checks the
 * format again, sends the trimmed number and code to changeMobile, and closes the screen on
 * success. Views are bound in onCreate, and clicks reach the two onViewClicked overloads through
 * the binding.
 */
package com.ixtevex.bodyawakening.ui.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.ixtevex.bodyawakening.utils.StringUtils;
import com.ixtevex.bodyawakening.view.ItemButton;
import com.ixtevex.bodyawakening.view.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeMobileActivity extends BaseTopActivity {
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_verification_code)
    TextView mTvVerificationCode;
    @BindView(R.id.ib_submission)
    ItemButton mIbSubmission;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("修改登录手机号码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_change_mobile;
    }

    public void getBindVerificationCode() {
        // The number sent here is not trimmed, while the format check in onViewClicked does trim
        // it.
        String mobile = mEtMobile.getText().toString();
        ApiManager.getInstance().getApiService().getBindVerificationCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>(ChangeMobileActivity.this) {
                    @Override
                    public void onResult(BaseResult o) {
                        // Only failures are reported. A 200 status shows nothing, and the
                        // countdown has already started whatever the outcome.
                        if (o.status != 200) {
                            MyToast.show(o.error);
                        }
                    }
                });
    }

    /**
     * A status other than 200 shows its error; success says so and closes.
     */
    public void changeMobile() {
        // Both inputs are trimmed before sending. The code field is never checked for emptiness
        // before this call.
        ApiManager.getInstance().getApiService().changeMobile(mEtMobile.getText().toString().trim(), mEtVerificationCode.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult o) {
                        if (o.status != 200) {
                            MyToast.show(o.error);
                        } else {
                            MyToast.show("修改成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * The body is empty. For ib_submission the binding calls this overload before
     * onViewClicked(View); for tv_verification_code only the View overload runs.
     */
    @OnClick({R.id.tv_verification_code, R.id.ib_submission})
    public void onViewClicked() {
    }

    @OnClick({R.id.tv_verification_code, R.id.ib_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification_code:
                if (!StringUtils.isPhone(mEtMobile.getText().toString().trim())) {
                    MyToast.show("手机号码不正确");
                    return;
                }
                getBindVerificationCode();
                // Runs 60000 ms in total with a tick each 1000 ms. The label shows the remaining
                // whole seconds by integer division, so 45300 ms left displays 45s, and onFinish
                // restores the original text and color.
                new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvVerificationCode.setTextColor(Color.parseColor("#999999"));
                        mTvVerificationCode.setText("重新发送" + millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        mTvVerificationCode.setTextColor(Color.parseColor("#ff0000"));
                        mTvVerificationCode.setText("发送验证码");
                    }
                }.start();
                break;
            case R.id.ib_submission:
                // Both cases validate the trimmed number with StringUtils.isPhone before making
                // any request.
                if (!StringUtils.isPhone(mEtMobile.getText().toString().trim())) {
                    MyToast.show("手机号码不正确");
                    return;
                }
                changeMobile();
                break;
        }
    }
}
