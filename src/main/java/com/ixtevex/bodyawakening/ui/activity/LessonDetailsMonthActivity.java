/*
 * Shows one month's sales detail under two tabs and opens a follow-up screen for a tapped row. The
 * month comes from the launching intent, with dots turned into hyphens. Every request for the list
 * sends the month with a type: order for the first tab and buy for the second. Each successful
 * response sets the adapter's type to match its request before replacing the rows, and the click
 * handler reads that type to choose which screen to open and which date to pass. Tab changes also
 * send an analytics event, and resume and pause report the session.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.LessonDetailsMonthAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CurriculumConflictTabEntity;
import com.ixtevex.bodyawakening.model.LessonDetailsMonthModel;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：卖课详情</p>
 */
public class LessonDetailsMonthActivity extends BaseTopActivity{


    RecyclerView mRecyclerView;
    CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();



    LessonDetailsMonthAdapter mAdapter;

    /**
     * Month in the form sent to the server; set once in init.
     */
    String mMonth;
    /**
     * Created empty and not filled in this class, so passing it to the adapter clears the rows.
     */
    List<LessonDetailsMonthModel.DataBean> mTrainersBeanList=new ArrayList<>();

    /**
     * Index 0 maps to the order request and index 1 to buy in the tab listener below.
     */
    private String[] titles = {"成单情况", "卖课安排"};


    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("卖课详情");
        // The launcher must supply a month extra, or replace is called on null; every dot becomes
        // a hyphen, so a.b becomes a-b.
        mMonth = getIntent().getStringExtra("month").replace(".", "-");

        mAdapter = new LessonDetailsMonthAdapter(R.layout.item_lesson_details);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(divider);



        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                String date = "";
                // Type 0 rows are sales records: the next screen gets the record id and the
                // trainer id, and Date is the row's class time.
                if (mAdapter.getType() == 0) {

                    intent = new Intent(LessonDetailsMonthActivity.this, DetailsOfSalesRecordActivity.class);
                    // Numeric ids become strings by concatenation with an empty string.
                    intent.putExtra("SalesRecordId", mAdapter.getData().get(position).getId() + "");
                    intent.putExtra("MemberId", mAdapter.getData().get(position).getTrainer_id() + "");
                    date = mAdapter.getData().get(position).getClass_time();
                } else {
                    // Type 1 rows open the sales support screen in mode 1 with the row's date,
                    // which is also stored in the shared ACache under the Date key.
                    intent = new Intent(LessonDetailsMonthActivity.this, SalesSupportActivity.class);
                    intent.putExtra("SaleSupportActivityType", 1);
                    intent.putExtra("MemberId", mAdapter.getData().get(position).getTrainer_id() + "");
                    date = mAdapter.getData().get(position).getDate();
                    ACache.getInstance().put("Date",mAdapter.getData().get(position).getDate());

                }

                intent.putExtra("Date", date);
                startActivity(intent);
            }
        });




        // The first load asks for orders, matching the first tab title.
        getSellingLessonsDetail("order");

        //初始化Tab
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new CurriculumConflictTabEntity(titles[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if(position==0){
                    getSellingLessonsDetail("order");
                    MobclickAgent.onEvent(LessonDetailsMonthActivity.this,"one_month_course_plan");
                }else{
                    getSellingLessonsDetail("buy");
                    MobclickAgent.onEvent(LessonDetailsMonthActivity.this,"one_month_complete_order_show");
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    public void getSellingLessonsDetail(String btype){
        ApiManager.getInstance().getApiService().getSellingLessonsDetail(mMonth,btype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<LessonDetailsMonthModel>>() {
                    @Override
                    public void onResult(BaseResult<LessonDetailsMonthModel> object) {

                        // Rows are replaced only when both levels of data are present; otherwise
                        // the empty list clears them and the adapter's type stays as it was.
                        if(object.data != null && object.data.getData() != null){

                            // The type is set before replaceData so the new rows bind, and are
                            // later clicked, under the matching type.
                            if(btype.equals("order")){
                                mAdapter.setType(0);
                            }else{
                                mAdapter.setType(1);
                            }
                            mAdapter.replaceData(object.data.getData());
                        }else{

                            mAdapter.replaceData(mTrainersBeanList);
                        }

                    }
                });
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking pairs this call with the one in onPause.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        // The layout must contain recycler_view and tab_layout, both required by the binding.
        return R.layout.activity_lesson_details;
    }
}
