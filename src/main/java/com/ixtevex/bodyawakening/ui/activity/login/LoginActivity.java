/*
 * Handles phone sign-in. On start it shows a cached or freshly fetched background image, loads an
 * image captcha, and may show the agreement dialog. The user then requests an SMS code by sending
 * the captcha answer along with the captcha's tag, and logs in with the phone number and that
 * code. A successful login caches the user info, starts config and version requests, and opens
 * either the main screen or the basic setup screen. mImageVerVerificationCodeModel ties the
 * captcha fetch to the SMS request, and the captcha reloads after every SMS-code response.
 */
package com.ixtevex.bodyawakening.ui.activity.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ImageVerVerificationCodeModel;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.StartModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.model.UserManager;
import com.ixtevex.bodyawakening.ui.dialog.AgreesDialog;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.RGlideUtil;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseTopActivity {
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_verification_code)
    TextView mTvVerificationCode;
    @BindView(R.id.rtv_login)
    RoundTextView mRtvLogin;
    @BindView(R.id.et_image_verification_code)
    EditText mEtImageVerificationCode;
    @BindView(R.id.iv_verification_code)
    ImageView mIvVerificationCode;
    /**
     * Holds the last captcha response. It is null until one arrives, or after a response with no
     * data, and while null getLoginVerificationCode refuses to send.
     */
    ImageVerVerificationCodeModel mImageVerVerificationCodeModel;
    @BindView(R.id.iv_background)
    ImageView mIvBackground;

    @Override
    protected void init(Bundle savedInstanceState) {
        isNeedToDoubleClickExit = true;
        setTitle("欢迎您");
        ButterKnife.bind(this);
        // A non-empty cached URL skips the network request for the background image.
        String headImage = ACache.getInstance().getAsString("headImage");
        if (TextUtils.isEmpty(headImage)) {
            getImage();
        } else {
            RGlideUtil.setHImage(LoginActivity.this, headImage, mIvBackground);
        }
        hideBackBtn();

        getImageVerificationCode();
        // The dialog is shown on each start while the user manager reports no agreement.
        if (!UserManager.getInstance().getIsAgreeDialog()) {
            new AgreesDialog(this).show();
        }
    }

    @OnClick({R.id.iv_verification_code, R.id.rtv_login, R.id.tv_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_verification_code:
                getImageVerificationCode();
                break;
            case R.id.rtv_login:
                // The checks run in order and stop at the first empty field, so only one toast
                // appears. Values are not trimmed, so a field holding only spaces passes.
                if (TextUtils.isEmpty(mEtMobile.getText().toString())) {
                    MyToast.show("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mEtImageVerificationCode.getText().toString())) {
                    MyToast.show("请输入图形验证码");
                    return;
                }
                if (TextUtils.isEmpty(mEtVerificationCode.getText().toString())) {
                    MyToast.show("请输入验证码");
                    return;
                }
                login();
                break;
            case R.id.tv_verification_code:
                if (TextUtils.isEmpty(mEtMobile.getText().toString())) {
                    MyToast.show("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mEtImageVerificationCode.getText().toString())) {
                    MyToast.show("请输入图形验证码");
                    return;
                }
                // The countdown starts as soon as the request is issued, before any result. It
                // also starts when getLoginVerificationCode returns early because the captcha
                // model is missing.
                getLoginVerificationCode();
                // Each tick disables the label, which blocks repeat requests for the full 60 s.
                // For example, 30400 ms left displays 30s, and onFinish enables the label again.
                new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvVerificationCode.setEnabled(false);
                        mTvVerificationCode.setTextColor(Color.parseColor("#999999"));
                        mTvVerificationCode.setText("重新发送" + millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        mTvVerificationCode.setEnabled(true);
                        mTvVerificationCode.setTextColor(Color.parseColor("#ff0000"));
                        mTvVerificationCode.setText("发送验证码");
                    }
                }.start();

                break;
        }
    }


    /**
     * Reads the installed package's version name. It returns null if the package info cannot be
     * read, and postVersion passes that null on.
     */
    private String getVersionName() {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            return packInfo.versionName;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * The response is ignored. This runs only after a successful login.
     */
    private void postVersion() {
        ApiManager.getInstance().getApiService().postVersion(getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<StartModel>>(this) {
                    @Override
                    public void onResult(BaseResult<StartModel> o) {
                    }
                });
    }

    /**
     * Used only when no cached headImage exists. It loads the random image's URL into
     * mIvBackground.
     */
    private void getImage() {
        ApiManager.getInstance().getApiService().getRandHeadImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<StartModel>>() {
                    @Override
                    public void onResult(BaseResult<StartModel> o) {
                        // getData() is used without a null check, so a result with no data throws
                        // here.
                        RGlideUtil.setHImage(LoginActivity.this, o.getData().getUrl(), mIvBackground);
                    }
                });
    }

    public void getImageVerificationCode() {
        ApiManager.getInstance().getApiService().getImageVerificationCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ImageVerVerificationCodeModel>>(LoginActivity.this) {
                    @Override
                    public void onResult(BaseResult<ImageVerVerificationCodeModel> o) {
                        // Assigned before the null check, so a response without data also clears
                        // the previous tag.
                        mImageVerVerificationCodeModel = o.data;
                        if (mImageVerVerificationCodeModel != null) {
                            // The image is shown even when the status is not 200, and the error
                            // toast follows it. A null bitmap leaves the previous image in place.
                            Bitmap bitmap = stringToBitmap(o.getData().getCaptcha());
                            if (bitmap != null) {
                                mIvVerificationCode.setImageBitmap(bitmap);
                            }
                            if (o.status != 200) {
                                MyToast.show(o.error);
                            }
                        } else {
                            MyToast.show("请检查网络是否正常");
                        }
                    }
                });
    }

    public void getLoginVerificationCode() {
        String mobile = mEtMobile.getText().toString();
        String captcha = mEtImageVerificationCode.getText().toString();
        // Without a captcha model there is no tag to send. Tapping the image fetches a new one.
        if (mImageVerVerificationCodeModel == null) {
            MyToast.show("请重新获取图形验证码");
            return;
        }
        String tag = mImageVerVerificationCodeModel.getTag();
        ApiManager.getInstance().getApiService().getLoginVerificationCode(mobile, captcha, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>(LoginActivity.this) {
                    @Override
                    public void onResult(BaseResult o) {
                        // Refreshed whatever the outcome, so the next SMS request needs an answer
                        // to the new image.
                        getImageVerificationCode();
                        if (o.status != 200) {
                            MyToast.show(o.error);
                        } else {
                            MobclickAgent.onEvent(LoginActivity.this, "Loginclick1");
                            MyToast.show("已经发送验证码");
                        }
                    }
                });
    }

    public void login() {
        String phone = mEtMobile.getText().toString();
        String code = mEtVerificationCode.getText().toString();
        // Uses a plain Observer, so any stream error shows its message as a toast through onError.
        ApiManager.getInstance().getApiService().login(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<UserInfoModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<UserInfoModel> o) {
                        if (o.status == 200) {
                            MobclickAgent.onEvent(LoginActivity.this, "Loginclick2");
                            // The phone is set on the response object before it is cached, so the
                            // stored user info carries the number typed at login.
                            o.data.setMobile(phone);
                            // These two requests finish asynchronously and may complete after this
                            // activity has finished.
                            getConfig();
                            postVersion();
                            ACache.getInstance().put("userInfo", o.data);
                            // isInitialized picks the destination: true opens MainActivity and
                            // false opens BasicSetupActivity. Both paths finish this screen.
                            if (o.getData().isInitialized()) {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(LoginActivity.this, BasicSetupActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            MyToast.show(o.error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyToast.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void getConfig() {
        ApiManager.getInstance().getApiService().getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<RoleModel.ConfigModel>>() {
                    @Override
                    public void onResult(BaseResult<RoleModel.ConfigModel> o) {
                        // Merges into any cached RoleModel, or into a new one when the cache has
                        // none, then writes it back under the same key.
                        RoleModel roleModel = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
                        if (roleModel == null) {
                            roleModel = new RoleModel();
                        }
                        roleModel.setConfigModel(o.data);
                        ACache.getInstance().put("RoleModel", roleModel);
                    }
                });
    }

    public Bitmap stringToBitmap(String string) {
        // Expects Base64 text. BitmapFactory returns null for bytes it cannot decode, and
        // getImageVerificationCode checks for that.
        byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }
}
