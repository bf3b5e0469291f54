/*
 * Pager adapter over a fixed list of fragments, with each page title taken from a parallel list at
 * the same index.
 */
package com.common.view.recyclerviewAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器，页标题按序号取自标题列表
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behaviour only the current page's fragment is resumed; the others are capped
        // at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        // Both lists are stored by reference, so changing them later needs notifyDataSetChanged on
        // this adapter.
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list must have at least as many entries as there are fragments, or the title
        // lookup throws.
        return mTitles.get(position);
    }
}
