/*
 * Pages a fixed list of prebuilt views for a ViewPager. Each page's key object is its view, so
 * instantiateItem adds and returns that view, and isViewFromObject matches pages by reference
 * identity.
 */
package com.talrivel.newdemo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器类
 */

public class SplashViewPagerAdapter extends PagerAdapter {

    List<View> viewsList;


    public SplashViewPagerAdapter(List<View> viewsList) {
        this.viewsList = viewsList;
    }

    @Override
    public int getCount() {
        return viewsList.size();

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up again by position, not taken from the passed object. This is only
        // correct while the list keeps the same order and contents.
        container.removeView(viewsList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewsList.get(position));
        return viewsList.get(position);
    }


}
