/*
 * Shows one list screen that works in one of three modes, chosen by the ActivityType extra. Mode 0
 * lets the user tick weekdays for a repeating class and returns the ticked row positions. Mode 1
 * lists the next seven dates and opens this same screen in mode 2 for the picked date. Mode 2
 * fetches share content for that date and sends it through the WeChat SDK. init does all the
 * setup: it reads the Date and IntegerList extras, picks each mode's rows and click handling, and
 * binds one WeeklyRepetitionAdapter, while selection state lives only in the rows' CheckBox views.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.WeeklyRepetitionAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ShareModel;
import com.ixtevex.bodyawakening.ui.dialog.CenterDialog;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.utils.ShareUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WeeklyRepetitionActivity extends BaseTopActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    WeeklyRepetitionAdapter mAdapter;
    //activity类型
    int activityType;
    //要进行数据回显的日期（已经选中的日期）
    ArrayList<Integer> mIntegerArrayList = new ArrayList<>();
    /**
     * Date string from the Date extra; it is null when the caller sends none, and then the weekday
     * label falls back to 周六.
     */
    String mDate;
    private IWXAPI api;
    /**
     * Width and height in pixels of the square share thumbnail built in share().
     */
    private static final int THUMB_SIZE = 150;
    ShareModel mShareModel;
    /**
     * Share scene used by share() and ShareUtil.share; set by the row tapped in mode 2, and 0
     * until then.
     */
    private int mTargetScene = 0;
    /**
     * Positions ticked when 设置 was last pressed; getSelectionItemName reads this to name the
     * chosen weekdays in the conflict dialog.
     */
    ArrayList<Integer> mIntegerList = new ArrayList<>();
    /**
     * Weekday label used in the tip and the conflict dialog, built as 周 plus
     * DateUtil.getWeekStr(mDate).
     */
    String week = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must run first, because mTvTip and mRecyclerView are used below in every mode.
        ButterKnife.bind(this);
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mDate = getIntent().getStringExtra("Date");
        activityType = getIntent().getIntExtra("ActivityType", 0);
        List<String> data = new ArrayList<>();
        // Same list of row positions that mode 0 returns under "IntegerList", so a previous result
        // can be passed back in to pre-tick rows. Without it no row is pre-ticked.
        mIntegerArrayList = getIntent().getIntegerArrayListExtra("IntegerList");
        if (mIntegerArrayList == null)
            mIntegerArrayList = new ArrayList<>();
        if (mDate == null) {
            week = "周六";
        } else {
            week = "周" + DateUtil.getWeekStr(mDate);
        }
        //0，是重复设置，1、2是邀请会员约课
        if (activityType == 0) {
            setTitle("重复");
            setmToolBarRightText("设置", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm only if the ticked rows include the weekday of mDate. Row i stands
                    // for DateUtil.getWeek value i + 1, so if getWeek(mDate) returns 3, row 2 must
                    // be ticked.
                    boolean isSelect = false;
                    mIntegerList = getSelectionData();
                    if (mIntegerList.size() != 0) {
                        for (int i = 0; i < mIntegerList.size(); i++) {
                            if ((mIntegerList.get(i) + 1) == DateUtil.getWeek(mDate)) {
                                isSelect = true;
                            }
                        }
                    }
                    if (isSelect) {
                        //把重复上课的数据传回上个Activity
                        Intent intent = new Intent();
                        intent.putIntegerArrayListExtra("IntegerList", mIntegerList);
                        // Result code 1 carries the ticked positions. With nothing ticked, or with
                        // the date's weekday left out, the dialog branch runs instead and no
                        // result is set.
                        setResult(1, intent);
                        finish();
                    } else {
                        //如果当前没有选择包含"默认日期"的周，则进一步判断
                        CenterDialog dialog = new CenterDialog(WeeklyRepetitionActivity.this);
                        // The first choice finishes without calling setResult, so the caller gets
                        // no IntegerList back. The second choice does nothing here, so the user
                        // stays on the list to change the ticks.
                        dialog.setTitle("设置有矛盾").setContent(mDate + "是" + week + "不是你所选的" + getSelectionItemName() + "，因此需要做出如下选择：")
                                .setOnDialogItemOneListener("清除所有重复设置并返回", new CenterDialog.OnDialogItemOneClickListener() {
                                    @Override
                                    public void onItemClick(View view) {
                                        //跳回刚刚打开的预约课程界面
                                        finish();
                                    }
                                }).setOnDialogItemTwoListener("重新设置", new CenterDialog.OnDialogItemTwoClickListener() {
                            @Override
                            public void onItemClick(View view) {

                            }
                        }).builder();
                    }
                }
            });
            mTvTip.setText("您已设置" + (mDate == null ? "" : mDate) + week + "为上课日期，如需设置重复课程，请务必涵盖" + week);

            mAdapter = new WeeklyRepetitionAdapter(R.layout.item_weekly_repetition);
            data = getWeek();
            // Pre-ticking reads row views through getViewByPosition, which needs the rows to be
            // laid out first. The 100 ms delay runs after replaceData below has filled the
            // adapter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mIntegerArrayList.size(); i++) {
                        CheckBox checkBox = (CheckBox) mAdapter.getViewByPosition(mIntegerArrayList.get(i), R.id.cb_weekly);
                        checkBox.setChecked(true);
                    }
                }
            }, 100);
        } else if (activityType == 1) {
            setTitle("邀请会员约课");
            mTvTip.setText("请选择为哪一天选择约课");
            data = getDate();
            mAdapter = new WeeklyRepetitionAdapter(R.layout.item_weekly_repetition);

        } else {
            setTitle("邀请会员约课");
            mTvTip.setText("您已选择邀请会员针" + mDate + "对进行约课，请选择发起邀请的途径");
            mAdapter = new WeeklyRepetitionAdapter(R.layout.item_weekly_repetition);
            data = getInvitationItemDatas();
            // Starts the share request now so mShareModel can be filled before a row is tapped;
            // until the response arrives it stays null.
            getShareData();
        }
        mAdapter.setDate(mDate);
        mAdapter.setActivityType(activityType);
        //adapter添加到列表控件
        mAdapter.bindToRecyclerView(mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        //设置adapter显示的数据
        mAdapter.replaceData(data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (activityType == 0) {
                    // Mode 0 toggles the CheckBox view itself; this checked state is what
                    // getSelectionData later reads.
                    CheckBox checkBox = (CheckBox) mAdapter.getViewByPosition(position, R.id.cb_weekly);
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                } else if (activityType == 1) {
                    //跳转到选择邀请途径界面
                    Intent intent = new Intent(WeeklyRepetitionActivity.this, WeeklyRepetitionActivity.class);
                    String date = mAdapter.getData().get(position);
                    intent.putExtra("Date", date);
                    intent.putExtra("ActivityType", 2);
                    startActivityForResult(intent, 1);
                } else {
                    // Row 0 is the moments entry and shares to the timeline; row 1 is the contacts
                    // entry and shares to a single chat.
                    if (position == 0) {
                        mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                    } else {
                        mTargetScene = SendMessageToWX.Req.WXSceneSession;
                    }
                    ShareUtil.share(api, mShareModel, mTargetScene);
                }
            }
        });

    }

    /**
     * Requests share data for mDate on the io scheduler and handles it on the main thread; a
     * result with null data leaves mShareModel unchanged. The image at getImgUrl is then loaded
     * with Glide and stored on the model as a Bitmap for the thumbnail, so the bitmap arrives some
     * time after the model.
     */
    public void getShareData() {
        ApiManager.getInstance().getApiService().share(mDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ShareModel>>() {
                    @Override
                    public void onResult(BaseResult<ShareModel> baseResult) {
                        if (baseResult.data != null) {
                            mShareModel = baseResult.data;
                            //使用此框架加载图片
                            Glide.with(WeeklyRepetitionActivity.this)
                                    .load(mShareModel.getImgUrl())
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            //把图片转成Bitmap保存，用作分享缩略图
                                            mShareModel.setBitmap(ShareUtil.drawableToBitmap(resource));
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * 得到所有已经选择了的数据
     *
     * @return
     */
    private ArrayList<Integer> getSelectionData() {
        // Reads the checked state from the row views at positions 0 to 6 and returns the ticked
        // positions in ascending order; for example, ticks on rows 1 and 4 give [1, 4].
        ArrayList<Integer> mList = new ArrayList<>();
        for (int i = 0; i < getWeek().size(); i++) {
            CheckBox checkBox = (CheckBox) mAdapter.getViewByPosition(i, R.id.cb_weekly);
            if (checkBox.isChecked()) {
                mList.add(i);
            }
        }
        return mList;
    }

    /**
     * Seven rows, "0" to "6". The mode 0 logic in this class works from row positions only, with
     * position i meaning weekday i + 1.
     */
    private List<String> getWeek() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * Joins the weekday names of mIntegerList as 周X、周Y and drops the trailing 、; an empty list
     * gives an empty string. For [0, 2] it builds 周 + getWeek(1), then 、, then 周 + getWeek(3).
     */
    private String getSelectionItemName() {
        String name = "";
        for (int i : mIntegerList) {
            name = name + "周" + DateUtil.getWeek(i + 1) + "、";
        }
        if (name.equals("")) {
            return "";
        } else {
            return name.substring(0, name.length() - 1);
        }
    }

    /**
     * Today's date from DateUtil.getSystemTime followed by offsets 1 to 6, which gives seven rows
     * with today first.
     */
    private List<String> getDate() {
        List<String> data = new ArrayList<>();
        String systemTime = DateUtil.getSystemTime();

        for (int i = 0; i < 7; i++) {
            data.add(DateUtil.getFrontAndRearDate(systemTime, i));
        }
        return data;
    }

    /**
     * Row order matters: the click handler maps position 0 to the timeline scene and position 1 to
     * a single chat.
     */
    private List<String> getInvitationItemDatas() {
        List<String> datas = new ArrayList<>();
        datas.add("通过朋友圈发起邀请");
        datas.add("通过微信联系人发起邀请");
        return datas;
    }

    /**
     * 正式分享
     */
    public void share() {
        //包装share平台，并指定WebPageObject
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = mShareModel.getLink();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = mShareModel.getTitle();
        msg.description = mShareModel.getDesc();
        // Needs mShareModel and its bitmap to be set already, which happens only after
        // getShareData's request and the Glide load finish. The bitmap is scaled to a THUMB_SIZE
        // square and encoded as the thumbnail bytes.
        Bitmap thumb = Bitmap.createScaledBitmap(mShareModel.getBitmap(), THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = OSUtil.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The scene comes from the last row tapped in mode 2.
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    /**
     * Builds a tag that differs per millisecond: type followed by currentTimeMillis, or the bare
     * timestamp when type is null.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public int getContentView() {
        // Layout for this screen; it must contain recycler_view and tv_tip for the bindings.
        return R.layout.activity_weekly_repetition;
    }
}
