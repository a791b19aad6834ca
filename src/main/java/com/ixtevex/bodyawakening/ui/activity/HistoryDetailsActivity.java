/*
 * Shows the details of one history avatar. The image URL from the "avatar" extra is loaded right
 * away. The id from "HistoryImageId" is sent to the server, and the reply fills two count texts
 * and two name texts.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.HistoryDetailsModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryDetailsActivity extends BaseTopActivity {

    @BindView(R.id.tv_go_up)
    TextView mTvGoUp;
    @BindView(R.id.tv_go_up_names)
    TextView mTvGoUpNames;
    @BindView(R.id.tv_step_on)
    TextView mTvStepOn;
    @BindView(R.id.tv_step_on_names)
    TextView mTvStepOnNames;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    /**
     * Replaced in init by the "HistoryImageId" extra, which is null when that extra is absent.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_history_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("点评列表");
        id = getIntent().getStringExtra("HistoryImageId");
        RGlideUtil.setHImage(HistoryDetailsActivity.this,getIntent().getStringExtra("avatar"),mIvImage);
        // Must run after the id is read, since the request uses it.
        getHistoryImageDetails();
    }

    public void getHistoryImageDetails(){
        ApiManager.getInstance().getApiService().getAvatarHistoryDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<HistoryDetailsModel>>() {
                    @Override
                    public void onResult(BaseResult<HistoryDetailsModel> result) {
                        // With null data the four texts keep their layout values.
                        if (result.data != null){
                            // Prefixing "" turns the count into a String, so setText(CharSequence)
                            // is used; with an int, setText would treat the value as a resource
                            // id.
                            mTvGoUp.setText("" + result.data.getLike_nums());
                            mTvGoUpNames.setText(result.data.getLikes());
                            mTvStepOn.setText("" + result.data.getChange_nums());
                            mTvStepOnNames.setText(result.data.getChanges());
                        }
                    }
                });
    }
}
