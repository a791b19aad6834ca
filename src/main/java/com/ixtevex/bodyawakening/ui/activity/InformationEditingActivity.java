/*
 * Edits the coach's address, price and "good at" text. init fills the fields from the "CaseModel"
 * extra and registers the activity on EventBus, and onDestroy unregisters it. An EventAddressEdit
 * updates the address text and the coordinates. Saving sends every field to putAddress; on status
 * 200 it posts the returned model on EventBus and finishes.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.event.EventAddressEdit;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.view.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息编辑页面
 */
public class InformationEditingActivity extends BaseTopActivity {

    EditText edMessage;
    TextView tvAddress;
    Button btnSave;
    ImageView ivAddAddress;
    EditText edPrice;
    private CoachInfoModel coachInfoModel;
    /**
     * Largest number of digits the price input keeps after the decimal point.
     */
    private static final int DECIMAL_DIGITS = 2;//小数的位数
    /**
     * lat and lng stay null until an EventAddressEdit arrives; saveMessage then leaves the stored
     * coordinates alone.
     */
    Double lat;
    Double lng;

    @Override
    public int getContentView() {
        return R.layout.activity_information_editing_acivity;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("基本情况编辑");
        // Without this extra, the fields keep their layout text.
        CoachInfoModel coachInfoModel = (CoachInfoModel) getIntent().getSerializableExtra("CaseModel");
        this.coachInfoModel = coachInfoModel;
        if (coachInfoModel != null) {
            tvAddress.setText(coachInfoModel.getAddress());
            edMessage.setText(coachInfoModel.getGood_at());
            edPrice.setText(coachInfoModel.getPrice() + "");
            // Places the cursor after the loaded text.
            edMessage.setSelection(coachInfoModel.getGood_at().length());
        }
        // Must be paired with the unregister in onDestroy, or EventBus keeps holding this
        // activity.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        edMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts extra decimals. For example, "12.345" has the point at index 2, and 6-1-2=3
                // is more than 2, so the text becomes subSequence(0,5) = "12.34" with the cursor
                // at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        edPrice.setText(s);
                        edPrice.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after both characters.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edPrice.setText(s);
                    edPrice.setSelection(2);
                }

                // A leading zero not followed by a point is cut back to "0". For example, "05"
                // becomes "0", while "0.5" passes. setText calls this listener again, but the
                // shortened text passes every check, so it does not loop.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edPrice.setText(s.subSequence(0, 1));
                        edPrice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Chooses the action by view id. Saving sends the form; the add-address icon opens
     * AddressEditActivity, and a later EventAddressEdit delivered to eventEdit fills the address.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveMessage();
                break;
            case R.id.iv_add_address:
                startActivity(new Intent(getApplicationContext(), AddressEditActivity.class));
                break;
        }
    }

    private void saveMessage() {
        // Price and message go out as the raw text typed. lat and lng are still null unless an
        // address event has arrived.
        ApiManager.getInstance().getApiService().putAddress(tvAddress.getText().toString(), lat, lng, edPrice.getText().toString(), edMessage.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<CoachInfoModel>>() {
                    @Override
                    public void onResult(BaseResult<CoachInfoModel> result) {
                        // Any status other than 200 shows a failure toast and keeps the screen
                        // open for another try.
                        if (result.status != 200) {
                            MyToast.show("修改失败");
                        } else {
                            MyToast.show("修改成功");
                            // The returned model is posted for any subscriber of its type before
                            // the screen closes.
                            EventBus.getDefault().post(result.data);
                            finish();
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread because it writes to tvAddress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventEdit(EventAddressEdit event) {
        tvAddress.setText(event.getAddress());
        lat = event.getLat();
        lng = event.getLng();
    }
}
