package com.ixtevex.bodyawakening.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.MemberListAdapter;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.ui.activity.memberlist.MemberDetailsActivity;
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

/**
 * 会员搜索页
 */

public class MemberListSearchFragment extends Fragment {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /** 取消**/
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rll_search)
    LinearLayout mRllSearch;

    MemberFragment mFragment;
    MemberListAdapter mMemberListAdapter;  // 会员列表适配器

    List<MemberModel> mMemberList = new ArrayList<>();//会员列表数据源
    List<MemberModel.DataBean> mSearchResultMemberList = new ArrayList<>();

    Unbinder unbinder;
    String keyWord;
    /**
     * Shared by every instance. getPinYin empties it on each call, so calls must not overlap.
     */
    public static StringBuffer sb=new StringBuffer();    //存储拼音结果用的全局变量

    public static MemberListSearchFragment newInstance() {
        MemberListSearchFragment fragment = new MemberListSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_member_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        mFragment = (MemberFragment) this.getParentFragment();
        keyWord = mEtSearch.getText().toString();
        initData();

        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);

        //取消搜索
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text first triggers no search, because empty text is ignored. The
                // results are emptied after the parent hides this page.
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                mFragment.isShowSearchFragment(false);
                clearData();
            }
        });

        //点击键盘 搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key on a hardware keyboard, alongside the soft
                // keyboard's search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    retrievalKeyWord();

                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });
        // This watcher has no effect; searching happens in the second one.
        mEtSearch.addTextChangedListener(new TextWatcher() {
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
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text does not search, so the last results stay until cancel or a
                // new keyword.
                if (!TextUtils.isEmpty(s.toString())){
                    retrievalKeyWord();
                }
            }
        });
        return view;
    }

    private void initData() {
        mMemberListAdapter = new MemberListAdapter(R.layout.item_child_member_list, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mMemberListAdapter);
        //分割线
        RecyclerViewDivider divider = new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(divider);
        //跳转会员详情
        mMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MemberDetailsActivity.class);
                // The member id is passed as a string.
                intent.putExtra("MemberId", mMemberListAdapter.getData().get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(List<MemberModel> list) {
        // This keeps a reference to the list posted by MemberListFragment. The post is not sticky,
        // so lists posted before registration are never received, and the list stays empty until
        // the next post.
        mMemberList = list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 检索关键词 遍历出相同的
     */
    public void retrievalKeyWord(){
        // Old results are removed before each search, so a search with no matches shows an empty
        // list.
        clearData();
        keyWord = mEtSearch.getText().toString();
        for (int i = 0; i < mMemberList.size(); i++) {
            for (int j = 0; j < mMemberList.get(i).getDataBeans().size(); j++) {
                // A member matches if the keyword occurs in the name or in its pinyin. The pinyin
                // is lowercase, toneless and joined without separators, so "张三" becomes "zhangsan"
                // and "zhangs" matches. The comparison is case-sensitive.
                if (mMemberList.get(i).getDataBeans().get(j).getName().contains(keyWord) || getPinYin(mMemberList.get(i).getDataBeans().get(j).getName()).contains(keyWord)) {
                    mSearchResultMemberList.add(mMemberList.get(i).getDataBeans().get(j));
                }
            }
        }
        mMemberListAdapter.replaceData(mSearchResultMemberList);
    }
    public void clearData(){
        mSearchResultMemberList.clear();
        mMemberListAdapter.replaceData(mSearchResultMemberList);
    }
    public String getPinYin(String inputString) {
        sb.setLength(0);
        char[] input = inputString.toCharArray();

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0; i < input.length; i++) {
            // 非ASCII字符转换为拼音，其余原样保留
            if (input[i] > '\u0080') {
                try {
                    // Only the first reading of a character with several readings is used. A
                    // non-ASCII character with no pinyin makes this throw; the exception is
                    // caught, so that character is left out.
                    sb.append(PinyinHelper.toHanyuPinyinStringArray(input[i], format)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                sb.append(input[i]);
        }
        return sb.toString();
    }


}
