/*
 * Edits one course purchase record for a member: date, lesson count, free lesson count and unit
 * price, with a running total. init reads the member id and an optional date from the intent, sets
 * up the date picker, and attaches text watchers, so every edit of price, count or free count
 * reruns totalPrice. The two buttons send the fields to setFormal with flag 1 or 2. A 200 status
 * posts refresh events for the member lists and closes the screen.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.LessonRecordDetailsModel;
import com.ixtevex.bodyawakening.model.MemberListEvent;
import com.ixtevex.bodyawakening.model.PotentialMemberListEvent;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.StringUtils;
import com.ixtevex.bodyawakening.utils.ThreeLevelLinkageUtils;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DetailsOfPurchaseRecordActivity extends BaseTopActivity {
    @BindView(R.id.irl_date)
    ItemRelativeLayout mIrlDate;
    @BindView(R.id.irl_count)
    ItemRelativeLayout mIrlCount;
    @BindView(R.id.irl_give_count)
    ItemRelativeLayout mIrlGiveCount;
    @BindView(R.id.irl_unit_price)
    ItemRelativeLayout mIrlUnitPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.tv_record_set)
    TextView mTvRecordSet;
    @BindView(R.id.tv_not_record_set)
    TextView mTvNotRecordSet;
    LessonRecordDetailsModel model;
    /**
     * id is the member id sent with each request; date holds the intent's date or, failing that,
     * the current system time.
     */
    String id = "", date = "";
    /**
     * Becomes false once the intent carries a Date extra, even an empty one.
     */
    boolean isAdd = true;

    @Override
    public int getContentView() {
        return R.layout.activity_details_of_purchase_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("买课记录详情");
        id = getIntent().getStringExtra("MemberId");
        date = getIntent().getStringExtra("Date");
        // A non-null but empty Date extra still clears isAdd, and the next line then replaces the
        // empty value with the current system time.
        if (date != null) isAdd = false;
        if (TextUtils.isEmpty(date)) date = DateUtil.getSystemTime();
        mIrlDate.setRightText(date);
        // A picker choice overwrites only the row's text, and the date field keeps its initial
        // value; setPotential later reads the row text.
        ThreeLevelLinkageUtils.initDatePicker(new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mIrlDate.setRightText(ThreeLevelLinkageUtils.getDate(date));
            }
        }));
        // All three watchers only call totalPrice after each change, so both derived labels follow
        // every keystroke.
        mIrlUnitPrice.getRightEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalPrice();
            }
        });
        mIrlCount.getRightEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalPrice();
            }
        });
        mIrlGiveCount.getRightEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalPrice();
            }
        });
    }

    /**
     * Needs both price and count, or else both labels read 0. The total is price times paid count,
     * and the second label spreads that total over paid plus free lessons. For example, price 100,
     * count 10 and free 2 give 1000.0 and 1000/12 = 83.333336.
     */
    private void totalPrice() {
        if (!TextUtils.isEmpty(mIrlUnitPrice.getRightText())
                && !TextUtils.isEmpty(mIrlCount.getRightText())) {
            float unitPrice = StringUtils.StringToFloat(mIrlUnitPrice.getRightText());
            int count = Integer.parseInt(mIrlCount.getRightText());
            // The gift count is optional, so it is read leniently, and so is the price, which may
            // be a lone "." while a decimal is being typed. The count is parsed strictly and was
            // checked for emptiness just above.
            int giveCount = StringUtils.StringToInt(mIrlGiveCount.getRightText());
            float total = unitPrice * count;
            mTvTotalPrice.setText("" + total);
            mTvUnitPrice.setText("" + (total / (count + giveCount)));
        } else {
            mTvTotalPrice.setText("0");
            mTvUnitPrice.setText("0");
        }
    }

    /**
     * Only the save button checks its input; the other button calls setPotential with 2 at once.
     */
    @OnClick({R.id.irl_date, R.id.tv_record_set, R.id.tv_not_record_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.irl_date:
                // Opens the picker that initDatePicker configured in init.
                ThreeLevelLinkageUtils.showDate();
                break;
            case R.id.tv_record_set:
                if (TextUtils.isEmpty(mIrlDate.getTvLeftText().getText().toString())) {
                    MyToast.show("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(mIrlUnitPrice.getRightText())) {
                    MyToast.show("请填写单价");
                    return;
                }
                if (TextUtils.isEmpty(mIrlCount.getRightText())) {
                    MyToast.show("请填写课时数");
                    return;
                }
                setPotential(1);
                break;
            case R.id.tv_not_record_set:
                // Flag 2 is sent without checking any field; empty rows go out as whatever
                // StringToFloat and StringToInt return for them.
                setPotential(2);
                break;
        }
    }

    /**
     * Values are read again from the rows at send time, with lenient parsing for all three
     * numbers. The request runs on the io scheduler and its result arrives on the main thread,
     * which the toasts and finish need.
     */
    public void setPotential(int isDelete) {
        ApiManager.getInstance().getApiService().setFormal(id,
                mIrlDate.getRightText(), StringUtils.StringToFloat(mIrlUnitPrice.getRightText())
                , StringUtils.StringToInt(mIrlCount.getRightText())
                , StringUtils.StringToInt(mIrlGiveCount.getRightText()), isDelete
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult model) {
                        // Only status 200 counts as success. On success, the potential-member and
                        // member lists are told to refresh and this screen closes. Any other status keeps the
                        // screen open.
                        if (model.status != 200) {
                            MyToast.show("设置失败");
                        } else {
                            MyToast.show("设置成功");
                            EventBus.getDefault().post(new PotentialMemberListEvent());
                            EventBus.getDefault().post(new MemberListEvent());
                            finish();
                        }
                    }
                });
    }
}
