/*
 * Shows the outcome of a payment using the status code that PayActivity passes in the
 * PayResultCode extra, then returns to MainActivity after a three-second countdown. Code "9000"
 * sets the result text and shows the success label. Codes with a dedicated case only show a toast.
 * Any other code shows the failure text and hides the success label.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.view.MyToast;

/*****
 * 支付结果
 */
public class PayResultActivity extends BaseTopActivity {
    public int getContentView() {
        return R.layout.activity_pay_result;
    }

    TextView mTvPayResult;

    TextView mTvPhone;
    TextView mTvCountTime;
    TextView mTvPaySuccess;
    String payResultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(PayResultActivity.this);
        payResultCode = getIntent().getStringExtra("PayResultCode");
        // Cases other than "9000" and default leave the result text and success label as the
        // layout defines them.
        switch (payResultCode) {
            case "9000":
                mTvPayResult.setText("支付成功");
                mTvPaySuccess.setVisibility(View.VISIBLE);
                break;
            case "8000":
                MyToast.show("正在处理中");

                break;
            case "4000":
                MyToast.show("订单支付失败");


                break;
            case "5000":
                MyToast.show("重复请求");

                break;

            case "6001":
                MyToast.show("已取消支付");

                break;
            case "6002":
                MyToast.show("网络连接出错");

                break;

            case "6004":
                MyToast.show("正在处理中");

                break;
            default:
                mTvPayResult.setText("支付失败");
                mTvPaySuccess.setVisibility(View.GONE);
                break;

        }


        // Runs for 3000 ms with a tick each second; the label shows whole seconds left by integer
        // division, e.g. 2,400 ms shows 2.
        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCountTime.setText(millisUntilFinished / 1000 + "秒后跳转到日历排期");
            }

            @Override
            public void onFinish() {
                // Finishing after starting MainActivity removes this screen from the back stack.
                startActivity(new Intent(PayResultActivity.this, MainActivity.class));
                finish();
            }
        };
        countDownTimer.start();
    }
}
