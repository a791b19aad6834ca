/*
 * Shows one member's lesson-purchase record as an editable form: blank for a new record, or filled
 * from the server for an existing one. init reads the intent extras and chooses add or edit mode
 * by whether a Date extra was passed. In edit mode it starts the detail request, and in both modes
 * it attaches watchers that keep the total and per-lesson price labels in step with the three
 * number fields. onViewClicked handles the date picker, the course-type dialog, saving and
 * deleting. Saving posts a new record or updates the existing one depending on isAdd, and each
 * successful save or delete returns RESULT_OK and closes the screen.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CurriculumTypeAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.LessonRecordDetailsModel;
import com.ixtevex.bodyawakening.utils.AppSPDataUtils;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.StringUtils;
import com.ixtevex.bodyawakening.utils.ThreeLevelLinkageUtils;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.ItemButton;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * 课时销售记录详情
 */
public class DetailsOfSalesRecordActivity extends BaseTopActivity {
    @BindView(R.id.irl_date)
    ItemRelativeLayout mIrlDate;
    @BindView(R.id.irl_unit_price)
    ItemRelativeLayout mIrlUnitPrice;
    @BindView(R.id.irl_count)
    ItemRelativeLayout mIrlCount;
    @BindView(R.id.irl_give_count)
    ItemRelativeLayout mIrlGiveCount;
    @BindView(R.id.irl_type)
    ItemRelativeLayout mIrlType;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_text_size)
    TextView mTvTextSize;
    @BindView(R.id.ib_save)
    ItemButton mIbSave;
    @BindView(R.id.ib_delete)
    ItemButton mIbDelete;
    @BindView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    /**
     * Server id of the record, taken from the SalesRecordId extra. The detail, update and delete
     * requests all use it.
     */
    String id = "";
    /**
     * Member the record belongs to, taken from the MemberId extra. Both the add and the update
     * requests send it.
     */
    String mMemberId = "";
    /**
     * Record last loaded by getLessonRecordDetails. It stays null in add mode, or when the
     * response carries no data.
     */
    LessonRecordDetailsModel model;
    /**
     * Holds the Date extra. If the extra is present, even as an empty string, the screen switches
     * to edit mode. An empty or missing value is then replaced by the current system time for
     * display.
     */
    String date = "";
    /**
     * Stays true only when no Date extra was passed. In that case the save button creates a record
     * instead of updating the one named by id.
     */
    boolean isAdd = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("买课记录详情");
        id = getIntent().getStringExtra("SalesRecordId");
        mMemberId = getIntent().getStringExtra("MemberId");
        date = getIntent().getStringExtra("Date");
        // The request is asynchronous and its result is delivered later on the main thread. So the
        // date written just below is shown first, then replaced by the record's class_time.
        if (date != null) {
            isAdd = false;
            getLessonRecordDetails();
        }
        // A Date extra of "" still leaves edit mode on, but the row shows the current system time
        // instead.
        if (TextUtils.isEmpty(date)) {
            date = DateUtil.getSystemTime();
        }
        mIrlDate.setLeftText(date);

        // The listener's date parameter shadows the field, so a picked date only updates the row
        // text. Save reads the date from that row text, so the field does not need to change.
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mIrlDate.setLeftText(ThreeLevelLinkageUtils.getDate(date));
            }
        });
        ThreeLevelLinkageUtils.initDatePicker(pickerBuilder);

        // Three identical watchers recompute both price labels after every edit of the unit price,
        // the lesson count or the free-lesson count.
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
     * Derives the labels from the form: total = unit price × lessons, and per-lesson = total ÷
     * (lessons + free lessons). For example, a unit price of 50 with 10 lessons and 2 free gives a
     * total of 500.0 and a per-lesson price of about 41.67, printed with all float digits. If the
     * unit price or the lesson count is empty, both labels fall back to "0". An empty free-lesson
     * field is not checked here and goes through StringToInt.
     */
    private void totalPrice() {
        if (!TextUtils.isEmpty(mIrlUnitPrice.getRightText()) && !TextUtils.isEmpty(mIrlCount.getRightText())) {
            float price = StringUtils.StringToFloat(mIrlUnitPrice.getRightText()); //单价（输入小数时可能只有一个点）
            int number = Integer.parseInt(mIrlCount.getRightText());//课时
            int give_class_hours = StringUtils.StringToInt(mIrlGiveCount.getRightText());//赠送课时
            mTvTotalPrice.setText(price * number + "");
            mTvUnitPrice.setText((price * number) / (number + give_class_hours) + "");
        } else {
            mTvTotalPrice.setText("0");
            mTvUnitPrice.setText("0");
        }

    }

    /**
     * Loads the record named by id and copies it into the form. The labels use the same formulas
     * as totalPrice but are computed in double, and the per-lesson price is rounded to two
     * decimals: 10 lessons at 50 with 2 free shows 500.0 and 41.67. courseType is set as well, so
     * a later save keeps the loaded type unless the dialog changes it.
     */
    public void getLessonRecordDetails() {
        ApiManager.getInstance().getApiService()
                .getLessonRecordDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<LessonRecordDetailsModel>>() {
                    @Override
                    public void onResult(BaseResult<LessonRecordDetailsModel> t) {
                        model = t.data;
                        if (model != null) {
                            mIrlDate.setLeftText(model.getClass_time());
                            mIrlCount.setRightText(model.getClass_hours() + "");
                            mIrlUnitPrice.setRightText(model.getEach_class_price() + "");
                            mIrlGiveCount.setRightText(model.getFree_class_hours() + "");
                            mIrlType.setRightText(AppSPDataUtils.getCourseName(model.getCourse_type()) + "");
                            courseType = StringUtils.StringToInt(model.getCourse_type());
                            double classHours = model.getClass_hours();
                            double classPrice = model.getEach_class_price();
                            DecimalFormat df = new DecimalFormat("#.00");
                            mTvTotalPrice.setText(classHours * classPrice + "");
                            mTvUnitPrice.setText(df.format(classHours * classPrice / (classHours + model.getFree_class_hours())) + "");
                            mEtRemark.setText(model.getComment() + "");
                        }
                    }

                });
    }

    /**
     * Course type id sent on save. The loaded record sets it and the type dialog changes it; a new
     * record keeps the int default 0.
     */
    int courseType;

    /**
     * Updates the record with the SalesRecordId extra from the form values. An empty count or
     * free-lesson field is sent as 0. The save checks in onViewClicked ensure the unit price is
     * not empty; one that is no number, such as a lone ".", is sent as 0.
     */
    public void putLessonRecordDetails() {
        ApiManager.getInstance().getApiService()
                .putLessonRecordDetails(
                        id,
                        mMemberId,
                        mIrlDate.getTvLeftText().getText().toString(),
                        StringUtils.StringToFloat(mIrlUnitPrice.getRightText()),//单价
                        Integer.parseInt(TextUtils.isEmpty(mIrlCount.getRightText()) ? "0" : mIrlCount.getRightText()),//课时
                        Integer.parseInt(TextUtils.isEmpty(mIrlGiveCount.getRightText()) ? "0" : mIrlGiveCount.getRightText()),//赠送课时
                        0,
                        courseType,//课程类型
                        mEtRemark.getText().toString()//备注
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult t) {
                        // Any status other than 200 counts as failure. The screen stays open with
                        // the entered values, so the user can save again.
                        if (t.status != 200)
                            MyToast.show("保存失败");
                        else {
                            // RESULT_OK is set before finish so that the launching activity
                            // receives it.
                            setResult(RESULT_OK);
                            MyToast.show("保存成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * Creates a new record for mMemberId from the form. The fields are handled as in
     * putLessonRecordDetails, but no record id is sent.
     */
    public void addLessonRecordDetails() {
        ApiManager.getInstance().getApiService()
                .addLessonRecordDetails(
                        mMemberId,
                        mIrlDate.getTvLeftText().getText().toString(),
                        StringUtils.StringToFloat(mIrlUnitPrice.getRightText()),//单价
                        Integer.parseInt(TextUtils.isEmpty(mIrlCount.getRightText()) ? "0" : mIrlCount.getRightText()),//课时
                        Integer.parseInt(TextUtils.isEmpty(mIrlGiveCount.getRightText()) ? "0" : mIrlGiveCount.getRightText()),//赠送课时
                        0,
                        courseType,//课程类型
                        mEtRemark.getText().toString()//备注
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult t) {
                        if (t.status != 200)
                            MyToast.show("保存失败");
                        else {
                            MyToast.show("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Deletes the record named by id. On status 200 it returns RESULT_OK and closes; on any other
     * status it only shows a failure toast.
     */
    public void deleteLessonRecordDetails() {
        ApiManager.getInstance().getApiService()
                .deleteLessonRecordDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult t) {
                        if (t.status != 200)
                            MyToast.show("删除失败");
                        else {
                            MyToast.show("删除成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }


    @Override
    public int getContentView() {
        return R.layout.activity_lesson_record_details_two;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Single handler for the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.irl_date, R.id.irl_type, R.id.ib_save, R.id.ib_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.irl_date:
                // Only opens the picker. The chosen date reaches the row through the
                // OnTimeSelectListener registered in init.
                ThreeLevelLinkageUtils.showDate();
                break;
            case R.id.irl_type:
                //课程类型
                DialogAssembly.curriculumTypeDialog(this, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CurriculumTypeAdapter curriculumTypeAdapter = (CurriculumTypeAdapter) adapter;
                        courseType = curriculumTypeAdapter.getData().get(position).getId();
                        mIrlType.setRightText(curriculumTypeAdapter.getData().get(position).getContent());
                    }
                });
                break;
            case R.id.ib_save:
                // The checks run in the order date, unit price, lesson count, and only the first
                // failing one is reported. The free-lesson count and the course type are optional:
                // courseType stays 0 if never chosen.
                if (TextUtils.isEmpty(mIrlDate.getTvLeftText().getText().toString())) {
                    MyToast.show("请选择日期");
                } else if (TextUtils.isEmpty(mIrlUnitPrice.getRightText())) {
                    MyToast.show("请填写单价");
                } else if (TextUtils.isEmpty(mIrlCount.getRightText()))
                    MyToast.show("请填写课时数");
                else if (isAdd)
                    addLessonRecordDetails();
                else
                    putLessonRecordDetails();
                break;
            case R.id.ib_delete:
                deleteLessonRecordDetails();
                break;
        }
    }
}
