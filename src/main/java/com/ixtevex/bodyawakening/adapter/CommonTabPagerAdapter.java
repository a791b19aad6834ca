/*
 * Serves a fixed list of fragments to a view pager, one page per list entry in list order.
 */
package com.ixtevex.bodyawakening.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab Adapter
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed at construction from the list's size; later adds or removes on the list returned by
     * getFragmentList leave the page count unchanged, so adding can leave pages unreachable and
     * removing can make getItem fail.
     */
    private final int PAGE_COUNT;
    List<Fragment> mFragmentList = new ArrayList<>();
    private TabPagerListener listener;

    public CommonTabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        PAGE_COUNT = fragmentList.size();
        this.mFragmentList = fragmentList;
    }

    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    /**
     * POSITION_NONE makes the pager treat every current page as gone whenever notifyDataSetChanged
     * is called, so it rebuilds all of them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("aaaaaaaa","getItem+"+position);
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }
}
