/*
 * Feeds a ViewPager one fragment page per entry of the given list, in list order.
 */
package com.talrivel.newdemo.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 试题解析的分页适配器：每题一页
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list object is kept as is, so the page count always follows its current size.
     */
    private final List<Fragment> fragments;

    public QuestionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
