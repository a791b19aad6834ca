/*
 * Screen that shows a MemberFragment in fl_content and sets that fragment's jump type to 1 on
 * every resume.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.ui.fragment.MemberFragment;

/**
 * 添加会员案例：选择会员。会员列表由 MemberFragment 提供；跳转类型 1 时点击会员
 * 打开 MemberCasesActivity（MemberId、CaseModel），保存案例后由 CacheActivity 关闭本页。
 */
public class AddCaseMemberListActivity extends BaseTopActivity {
    /**
     * Assigned in init. onResume dereferences it, so init must run before the first resume.
     */
    MemberFragment mMemberFragment;

    @Override
    public int getContentView() {
        return R.layout.activity_potential_member;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("选择会员");
        mMemberFragment = MemberFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, mMemberFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that the add may not be restored later.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 会员列表在此时已建好，跳转类型才能传到列表适配器
        mMemberFragment.setSetJumpType(1);
    }
}
