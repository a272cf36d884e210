/*
 * Serves a fixed list of fragments to a ViewPager with a title for each page, and lets a title
 * change later.
 */
package com.ixdetia.educationroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大班课 聊天/课件 选项卡的页面适配器
 */
public class LargeClassPagerAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private List<Fragment> mFragments;

    public LargeClassPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        // The caller's lists are kept, not copied. A null list becomes an empty one, so getCount
        // is 0 and every title is empty.
        this.mTitles = titles == null ? new ArrayList<String>() : titles;
        this.mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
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
        // There may be fewer titles than fragments; a page without a title gets an empty one.
        if (position >= 0 && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return "";
    }

    /**
     * 修改选项卡标题（如人员数变化），没有该选项卡时不处理
     */
    public void setPageTitle(int position, String title) {
        if (position >= 0 && position < mTitles.size()) {
            mTitles.set(position, title);
            // Tells the adapter's observers to re-read the pages and their titles.
            notifyDataSetChanged();
        }
    }
}
