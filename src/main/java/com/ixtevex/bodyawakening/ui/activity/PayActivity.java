/*
 * Sells a one-month, three-month or one-year plan: prices and a background image come from the
 * cached RoleModel, a plan button opens a payment dialog, and the chosen method triggers an order
 * request. The click handler stores the plan code in payType and the dialog callbacks store the
 * method code in payMethod. getOrderInfo reads both later, so the click must come first. The
 * server's order string goes to the Alipay SDK on a worker thread. Its result comes back through
 * mHandler on the main thread, which opens PayResultActivity with the result status.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.utils.PayResult;
import com.ixtevex.bodyawakening.utils.ShareUtil;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class PayActivity extends BaseTopActivity {

    public int getContentView() {
        return R.layout.activity_pay;
    }

    RoundTextView mRtvPurchaseOneMonth;
    RoundTextView mRtvPurchaseOneYear;
    RoundTextView mRtvPurchaseThreeMonth;
    ImageView mIvBackground;
    TextView mTvMoneyOneMonth;
    TextView mTvMoneyThreeMonth;
    TextView mTvMoneyOneYear;
    ImageView mIvBack;
    /**
     * Null when no RoleModel is cached; the purchase buttons then do nothing.
     */
    RoleModel roleModel;
    /**
     * "1", "2" or "3" for one month, three months and one year, set by onViewClicked before the
     * dialog opens.
     */
    String payType;
    /**
     * "1" when the dialog reports aliPay and "2" when it reports wechatPay, set just before
     * getOrderInfo.
     */
    String payMethod;
    String orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(PayActivity.this);
        getToolBar().setVisibility(View.GONE);
        // Reads the role saved in ACache under "RoleModel"; without it the prices and background
        // stay as the layout defines them.
        RoleModel role = ((RoleModel) ACache.getInstance().getAsObject("RoleModel"));
        roleModel = role;

        if (role != null) {
            mTvMoneyOneMonth.setText(role.getConfigModel().getChargePriceOneMonth());
            mTvMoneyThreeMonth.setText(role.getConfigModel().getChargePriceThreeMonth());
            mTvMoneyOneYear.setText(role.getConfigModel().getChargePriceOneYear());
            Glide.with(PayActivity.this)
                    .load(role.getConfigModel().getClickImage())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Bitmap bp = ShareUtil.drawableToBitmap(resource);
                            //计算出放大的位倍数
                            float k = OSUtil.getScreenWidth() / bp.getWidth();
                            // Scales the bitmap by k, then sets the view's height to the scaled
                            // bitmap's height so the view matches the image.
                            bp = big(bp, k);
                            ViewGroup.LayoutParams layoutParams = mIvBackground.getLayoutParams();
                            layoutParams.height = bp.getHeight();
                            mIvBackground.setLayoutParams(layoutParams);

                            mIvBackground.setImageBitmap(bp);
                        }
                    });
        }
    }

    public void onViewClicked(View view) {
        // Stays empty only for an id the switch does not handle.
        String priceCount = "";
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.rtv_purchase_one_month:
                if (roleModel == null) {
                    return;
                }
                payType = "1";
                priceCount = roleModel.getConfigModel().getChargePriceOneMonth();


                break;
            case R.id.rtv_purchase_three_month:
                if (roleModel == null) {
                    return;
                }
                payType = "2";
                priceCount = roleModel.getConfigModel().getChargePriceThreeMonth();


                break;
            case R.id.rtv_purchase_one_year:
                if (roleModel == null) {
                    return;
                }
                payType = "3";
                priceCount = roleModel.getConfigModel().getChargePriceOneYear();

                break;


        }
        if (view.getId() == R.id.iv_back) {
            return;
        }
        // The dialog shows the chosen plan's price; each payment choice records its method code
        // and then requests the order, which also uses the payType set above.
        DialogAssembly.payDialog(this, priceCount, new DialogAssembly.PayListener() {
            @Override
            public void aliPay() {
                payMethod = "1";
                getOrderInfo();
            }

            @Override
            public void wechatPay() {
                payMethod = "2";
                getOrderInfo();
            }
        });


    }


    public void getOrderInfo() {
        ApiManager.getInstance().getApiService().getOrderInfo(payType, payMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody responseBody) {
                        // If reading the body fails, the error is only printed and no payment
                        // starts.
                        String result = null;
                        try {
                            result = new String(responseBody.bytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (result != null) {
                            // The whole response text is used as the order string for the Alipay
                            // SDK.
                            aliPay(result);
                        }


                    }
                });
    }


    /**
     * Marks messages carrying an Alipay result so handleMessage can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 111;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                    // Only the result status string is forwarded; PayResultActivity picks its
                    // message from it.
                    intent.putExtra("PayResultCode", payResult.getResultStatus());
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void aliPay(final String orderInfo) {


        // payV2 blocks until the payment flow ends, so it runs on a new thread and posts the
        // result map back instead of touching the UI here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Returns a new bitmap scaled uniformly by k in both directions with filtering, e.g. a 500x300
     * bitmap with k = 2 becomes 1000x600.
     */
    private static Bitmap big(Bitmap bitmap, float k) {
        Matrix matrix = new Matrix();
        matrix.postScale(k, k);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }
}
