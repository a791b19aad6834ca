/*
 * Lists the user's past avatars in groups sent by the server and lets the user upload a new one.
 * getAvatarHistory reads the raw response body and takes its "data" object. It turns each key and
 * array pair into a HistoryImageModel, with the key as its date and the array as its entries, then
 * replaces the adapter's rows. HeadImageView runs the picker dialog. The activity forwards every
 * activity result to it, and its completion callback reloads the history so the new avatar shows.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.HistoryImageAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.HistoryImageModel;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.HeadImageView;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HistoryHeadImageActivity extends BaseTopActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rtv_update_head_image)
    RoundTextView mRtvUpdateHeadImage;

    HistoryImageAdapter mAdapter;
    /**
     * Created in init; the button click and onActivityResult both depend on it existing.
     */
    HeadImageView mHeadImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_history_head_image;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("我的历史头像");
        mAdapter = new HistoryImageAdapter(R.layout.item_history_head_image,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewDivider divider = new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, (int) OSUtil
                .dpToPixel(1), getResources()
                .getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);

        mHeadImageView = new HeadImageView(this);
        mHeadImageView.setOnImageUpdateCompleteListener(new HeadImageView.OnImageUpdateCompleteListener() {
            @Override
            public void updateComplete() {
                // Reloads the whole history after an upload finishes; returnImageUrl does nothing
                // in this screen.
                getAvatarHistory();
            }

            @Override
            public void returnImageUrl(String imageUrl) {

            }
        });
        getAvatarHistory();
    }

    public void getAvatarHistory(){
        ApiManager.getInstance().getApiService().getAvatarHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            // bytes() reads the whole body, and new String decodes it with the
                            // platform default charset.
                            String data = new String(result.bytes());
                            JSONObject object = new JSONObject(data);
                            // optString gives an empty string when "data" is missing, and new
                            // JSONObject then throws. The catch logs it and the list keeps its old
                            // rows.
                            String dataJson = object.optString("data");
                            JSONObject dataObject = new JSONObject(dataJson);
                            List<HistoryImageModel> historyImageModels = new ArrayList<>();
                            // Each key becomes one group, in the order the keys iterator yields
                            // them. For example, data {"k1":[a,b],"k2":[c]} gives two models: k1
                            // with two entries and k2 with one.
                            Iterator iterator = dataObject.keys();
                            while (iterator.hasNext()){
                                String key = (String) iterator.next();
                                String json = dataObject.optString(key);
                                HistoryImageModel historyImageModel = new HistoryImageModel();
                                // Gson parses each value as a list of DataBean. A value that is
                                // not an array throws and abandons the whole reload.
                                List<HistoryImageModel.DataBean> dataBeans = new Gson().fromJson(json, new TypeToken<List<HistoryImageModel.DataBean>>() {}.getType());
                                historyImageModel.setDate(key);
                                historyImageModel.setDataBeanList(dataBeans);
                                historyImageModels.add(historyImageModel);
                            }
                            // Runs only after every key has parsed, so any failure leaves the
                            // adapter unchanged.
                            mAdapter.replaceData(historyImageModels);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with no request-code check; HeadImageView decides which
        // results it handles.
        mHeadImageView.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.rtv_update_head_image)
    public void onViewClicked() {
        mHeadImageView.showDialog();
    }
}
