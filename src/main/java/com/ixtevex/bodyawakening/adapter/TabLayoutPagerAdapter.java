/*
 * Supplies a ViewPager with a fixed list of fragments and its tabs with a parallel list of titles,
 * both indexed by the same page position.
 */
package com.ixtevex.bodyawakening.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页适配器，供 TabLayout.setupWithViewPager 显示标签。
 */
public class TabLayoutPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList;
    private final List<String> mTitles;

    /**
     * Both lists are kept by reference, not copied; titles needs at least as many entries as
     * fragments, or getPageTitle goes out of range for the extra pages.
     */
    public TabLayoutPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        mFragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
