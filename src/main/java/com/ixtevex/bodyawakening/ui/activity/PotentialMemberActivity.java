/*
 * Hosts one MemberFragment in the fl_content container under a titled toolbar. Tapping the
 * toolbar's right-hand text calls newAddMember(1) on that fragment. init reuses a fragment already
 * in the container before adding a new one.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.ui.fragment.MemberFragment;

public class PotentialMemberActivity extends BaseTopActivity {
    MemberFragment memberFragment;
    FrameLayout mFlContent;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("潜在会员列表");
        showToolbar();
        setmToolBarRightText("新增会员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads memberFragment at click time, so it sees the value assigned further down
                // in init.
                memberFragment.newAddMember(1);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreate the restored MemberFragment is kept, and no second one is added over it.
        memberFragment = (MemberFragment) fragmentManager.findFragmentById(R.id.fl_content);
        if (memberFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            memberFragment = MemberFragment.newInstance();
            transaction.add(R.id.fl_content, memberFragment);
            // Unlike commit, this does not throw when the activity's state is already saved. The
            // add runs later, not before this call returns.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The layout must contain R.id.fl_content, which both the binding and the fragment transaction
     * use.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_potential_member;
    }
}
