/*
 * Hosts a tab strip over a ViewPager of child fragments, titled from the classString array, plus a
 * search bar that opens SearchCourseActivity with an empty bundle. initView records page count "5"
 * through RecordStudyTools, and initData wires the search click and builds the tabs; the data,
 * retry and result callbacks have empty bodies. setPosition lets a caller switch the shown page
 * once the views are bound.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.drawee.generic.RoundingParams;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.SearchCourseActivity;
import com.talrivel.newdemo.adapter.StudyTabFragmentAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.util.RecordStudyTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassFragment extends BaseFragment {
    @BindView(R.id.study_tablayout)
    SlidingTabLayout studyTablayout;
    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;

    @BindView(R.id.search_class)
    LinearLayout searchClass;

    private List<Fragment> fmList;

    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    public static ClassFragment getInstance(){
        return new ClassFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.act_banji_home;
    }

    @Override
    protected int injectTarget() {
        // Returns 0 where the other fragments here return a container view id.
        return 0;
    }

    @Override
    protected void initView() {
        RecordStudyTools.getInstance().savePageCount("5");
        RoundingParams rp = RoundingParams.fromCornersRadius(5f);
        rp.setRoundAsCircle(true);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        searchClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                startActivity(SearchCourseActivity.class,bundle);
            }
        });
        initTablayout();


    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    private void initTablayout() {
        String[] stringArray = getActivity().getResources().getStringArray(R.array.classString);
        // Only one child fragment is added, a QianYeMyClassFragment.
        fmList = new ArrayList<>();
        QianYeMyClassFragment qianYeMyClassFragment=new QianYeMyClassFragment();
        fmList.add(qianYeMyClassFragment);
        // The adapter is built on the first call only; a later call keeps the adapter with the
        // list it was built from.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fmList, Arrays.asList(stringArray));
        }

        studyViewpager.setAdapter(studyTabFragmentAdapter);
        // The limit equals the page count, so every page stays alive while off screen.
        studyViewpager.setOffscreenPageLimit(fmList.size());
        // Needs the pager's adapter set first, since the tab strip builds its tabs from it.
        studyTablayout.setViewPager(studyViewpager);
    }

    public void setPosition(int position) {
        // ViewPager clamps an out-of-range position to the first or last page.
        studyViewpager.setCurrentItem(position);
    }

}
