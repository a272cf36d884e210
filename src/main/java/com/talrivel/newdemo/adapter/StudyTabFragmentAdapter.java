/*
 * Feeds a ViewPager with fragments and tab titles held in two lists that are matched by index. It
 * extends FragmentStatePagerAdapter but returns null from saveState, so the superclass's saved
 * fragment states are not handed back for restoring.
 */
package com.talrivel.newdemo.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 学习页面fragment适配器
 */
public class StudyTabFragmentAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fmList;
    List<String> titileList;

    public StudyTabFragmentAdapter(FragmentManager fm, List<Fragment> fmList, List<String> titleList) {
        super(fm);
        this.titileList = titleList;
        this.fmList = fmList;
    }

    @Override
    public Fragment getItem(int pos) {
        return fmList.get(pos);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of throwing.
        if (fmList == null) {
            return 0;
        }
        return fmList.size();
    }

    /**
     * viewPager的选项卡标题显示
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The title list needs at least as many entries as the fragment list, or this get throws
        // IndexOutOfBoundsException.
        return titileList.get(position);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
