/*
 * Shows a list of sales per month and opens the month detail screen for a tapped row. init binds
 * the recycler view, installs an adapter and divider, registers the click handler, and then
 * requests the data. The request runs on an IO thread. Its result is parsed on the main thread
 * into one LessonDetailsModel per month key, and that list replaces the adapter's rows. The month
 * key stored in each row's date is what the click handler passes on as the month extra.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.SellingLessonsAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.LessonDetailsModel;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * <p>描述：卖课情况列表页面</p>
 */
public class LessonDetailsActivity extends BaseTopActivity{


    /**
     * Assigned by ButterKnife.bind in init, so it is null until then.
     */
    RecyclerView mRecyclerView;

    SellingLessonsAdapter mAdapter;


    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come before any use of mRecyclerView, which the binding fills from the layout
        // returned by getContentView.
        ButterKnife.bind(this);
        setTitle("卖课情况");
        mAdapter = new SellingLessonsAdapter(R.layout.item_selling_lessons, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // The divider height is 24 dp converted to pixels and truncated to a whole number of
        // pixels.
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(24), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(divider);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LessonDetailsActivity.this, LessonDetailsMonthActivity.class);
                // The row's date holds the month key from the response, which the next screen
                // reads as its month parameter.
                intent.putExtra("month",mAdapter.getData().get(position).getDate());
                startActivity(intent);
            }
        });


        getSellingLessonsList();
    }



    public void getSellingLessonsList(){
        ApiManager.getInstance().getApiService().getSellingLessonsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody object) {
                        try {
                            // The body is read whole into a string and parsed as JSON; data is an
                            // object keyed by month, and each month holds a trainers object keyed
                            // by member id.
                            String json = new String(object.bytes());
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.optString("data");
                            List<LessonDetailsModel>  list = new ArrayList<>();
                            // If data is missing, optString gives an empty string and this
                            // constructor throws, so the catch below leaves the adapter's rows
                            // unchanged.
                            JSONObject dataObject = new JSONObject(data);
                            Iterator it = dataObject.keys();//获取数据中key值
                            while (it.hasNext()) {
                                String month = (String) it.next();
                                String monthJson = dataObject.optString(month);
                                LessonDetailsModel lessonDetailsModel = new Gson().fromJson(monthJson, LessonDetailsModel.class);
                                // Gson fills the month's fields, then its trainers is replaced by
                                // a fresh bean that receives the member list built below from the
                                // id-keyed map.
                                LessonDetailsModel.TrainersBean  trainersBean = new LessonDetailsModel.TrainersBean();
                                lessonDetailsModel.setTrainers(trainersBean);

                                JSONObject monthObject = new JSONObject(monthJson);
                                // A month without trainers yields an empty string here, which
                                // makes the next constructor throw and abandons the whole parse.
                                String trainersJson = monthObject.optString("trainers");


                                JSONObject trainersObject = new JSONObject(trainersJson);

                                Iterator memberIds = trainersObject.keys();//获取数据中key值
                                List<LessonDetailsModel.TrainersBean.MemberBean> memberBeanList=new ArrayList<>();

                                while (memberIds.hasNext()) {
                                    String memberId = (String) memberIds.next();

                                    String memberJson = trainersObject.optString(memberId);
                                    LessonDetailsModel.TrainersBean.MemberBean memberBean = new Gson().fromJson(memberJson, LessonDetailsModel.TrainersBean.MemberBean.class);
                                    // The id exists only as the map key, so it is copied onto each
                                    // member after Gson parsing.
                                    memberBean.setId(memberId);
                                    memberBeanList.add(memberBean);
                                }

                                trainersBean.setMemberBeanList(memberBeanList);




                                lessonDetailsModel.setDate(month);
                                list.add(lessonDetailsModel);

                            }

                            // Rows appear in the order the month keys were iterated, and the
                            // previous rows are replaced in one step.
                            mAdapter.replaceData(list);




                        } catch (Exception e) {
                            // Any read or parse error is only printed, and the list keeps its
                            // previous rows.
                            e.printStackTrace();
                        }
                    }
                });
    }






    private List<String> getList() {

        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        return list;
    }


    @Override
    public int getContentView() {
        // This layout must contain recycler_view, which the binding requires.
        return R.layout.activity_head_image_detail;
    }
}
