/*
 * Lets the user search the members handed over in the launching intent and open the curriculum
 * settings for one result. init binds the views, registers with EventBus, reads the grouped member
 * list and extras from the intent, then sets up the result list and the cancel and keyboard-search
 * handlers. A keyboard search calls retrievalKeyWord, which empties the results, scans every
 * member of every group, keeps those whose name or its pinyin from getPinYin contains the typed
 * text, and hands the list to the adapter. Tapping a result starts CurriculumSettingActivity with
 * that member.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.MemberListAdapter;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseTopActivity {

    EditText mEtSearch;
    TextView mTvCancel;
    LinearLayout mRllSearch;
    RecyclerView mRecyclerView;
    /**
     * Groups read from the intent; each group's getDataBeans() holds the members the search scans.
     */
    List<MemberModel> mMemberList = new ArrayList<>();
    /**
     * Result list reused across searches: cleared and refilled in place, then passed to the
     * adapter again.
     */
    List<MemberModel.DataBean> mSearchResultMemberList = new ArrayList<>();
    MemberListAdapter mMemberListAdapter;
    String date;
    String startTime;
    String keyWord;
    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getToolBar().setVisibility(View.GONE);
        // The intent must carry the parcelable list under "MemberModelList", because
        // retrievalKeyWord iterates it without a null check.
        mMemberList = getIntent().getParcelableArrayListExtra("MemberModelList");
        date = getIntent().getStringExtra("Date");
        startTime = getIntent().getStringExtra("CreateCurriculumStartTime");
        keyWord = mEtSearch.getText().toString();
        initData();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        // Cancel clears the query and focus, then closes the screen without returning a result.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                finish();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted too, so an Enter key that reports no specific
                // action still runs the search; returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    retrievalKeyWord();
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }
    private void initData() {
        mMemberListAdapter = new MemberListAdapter(R.layout.item_select_members,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMemberListAdapter);
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(divider);
        // The result list is empty here, so nothing is shown until the first search.
        mMemberListAdapter.replaceData(mSearchResultMemberList);
        mMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, CurriculumSettingActivity.class);
                // The tapped member is read from the adapter's current data so the position
                // matches the row on screen; the extra ActivityName is set to 3 for the settings
                // activity.
                intent.putExtra("MemberModel", mMemberListAdapter.getData().get(position));
                intent.putExtra("ActivityName", 3);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in init so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(List<MemberModel> memberList) {
    }

    public void retrievalKeyWord() {
        // Earlier results are dropped and shown as empty before the new scan.
        clearData();
        keyWord = mEtSearch.getText().toString();
        for (int j = 0; j < mMemberList.size(); j++) {
            for (int k = 0; k < mMemberList.get(j).getDataBeans().size(); k++) {
                // Matching is a case-sensitive substring test on either form: the name 王五 has
                // pinyin "wangwu", so "王" or "wang" finds it but "Wang" does not. There is no
                // duplicate check, so a member listed under two groups is added twice.
                if (mMemberList.get(j).getDataBeans().get(k).getName().contains(keyWord) ||
                        getPinYin(mMemberList.get(j).getDataBeans().get(k).getName()).contains(keyWord)) {
                    mSearchResultMemberList.add(mMemberList.get(j).getDataBeans().get(k));
                }
            }
        }
        mMemberListAdapter.replaceData(mSearchResultMemberList);
    }
    public void clearData() {
        mSearchResultMemberList.clear();
        mMemberListAdapter.replaceData(mSearchResultMemberList);
    }
    /**
     * A single static buffer shared by all calls and all instances; getPinYin resets it each time
     * and returns toString(), a new String that later calls do not change.
     */
    public static StringBuffer sb = new StringBuffer();
    public String getPinYin(String input) {
        sb.setLength(0);// 每次使用是清空上次的内容
        char[] chars = input.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Characters up to code 128 are copied unchanged, and higher ones become their first
        // listed lowercase reading without tone. If a lookup throws, the trace is printed and that
        // character adds nothing. For example, "Li王" becomes "Liwang".
        for (int i = 0; i < chars.length; i++) {
            // 判断是否为汉字字符
            if (chars[i] > 128) {
                try {
                    sb.append(PinyinHelper
                            .toHanyuPinyinStringArray(chars[i], defaultFormat)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(chars[i]);
            }
        }
        return sb.toString();
    }

}
