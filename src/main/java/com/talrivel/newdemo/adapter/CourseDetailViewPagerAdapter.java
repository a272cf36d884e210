/*
 * Supplies the course detail tabs from two parallel lists: the fragment at position i and the
 * title at the same index.
 */
package com.talrivel.newdemo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程详情页的选项卡页面适配器
 */
public class CourseDetailViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fmList;
    private final List<String> titleList;

    public CourseDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fmList, List<String> titleList) {
        super(fm);
        this.fmList = fmList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fmList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages. titleList must hold at least as many entries as
        // fmList, or getPageTitle throws.
        return fmList == null ? 0 : fmList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
