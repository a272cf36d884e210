/*
 * Popup that filters courses by type and year with two tag flow layouts. The OK button turns the
 * selected tag indexes into a type key and a year string, passes both to the listener and
 * dismisses. The clean button redraws both layouts from their adapters. An unselected layout, or
 * the first tag 全部 in either, yields the empty string.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.util.DimensUtils;
import com.talrivel.newdemo.util.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 课程筛选: 课程类型和年份, 未选或选全部时为空串
 */
public class FilterPop extends BasePopupWindow {
    /**
     * TYPE_NAMES and TYPE_KEYS are parallel: the tag at index i sends TYPE_KEYS[i], so index 2
     * (直播) sends LIVE. The two lists must keep the same order and length.
     */
    private static final List<String> TYPE_NAMES = Arrays.asList("全部", "录播", "直播", "套餐", "专栏", "文章");
    private static final List<String> TYPE_KEYS = Arrays.asList("", "VIDEO", "LIVE", "PACKAGE", "COLUMNS", "ARTICLE");
    private OnFilterOKClickListener onFilterOKClickListener;

    public FilterPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        List<String> years = new ArrayList<>();
        years.add("全部");
        // If the system year reads Y, the list runs from 2014 up to Y + 2 after 全部 at index 0, so
        // a year tag at index i maps to years.get(i).
        int endYear = Integer.parseInt(TimeUtils.getSysYear()) + 3;
        for (int i = 2014; i < endYear; i++) {
            years.add(String.valueOf(i));
        }
        TagFlowLayout typeFlowlayout = (TagFlowLayout) findViewById(R.id.filter_type_flowlayout);
        typeFlowlayout.setAdapter(new TextTagAdapter(TYPE_NAMES));
        TagFlowLayout yearFlowlayout = (TagFlowLayout) findViewById(R.id.filter_year_flowlayout);
        yearFlowlayout.setAdapter(new TextTagAdapter(years));
        findViewById(R.id.filter_ok).setOnClickListener(v -> {
            String type = "";
            // Each selected index overwrites the previous one, so with several selected the last
            // one iterated wins; with none, type stays empty.
            for (int index : typeFlowlayout.getSelectedList()) {
                type = TYPE_KEYS.get(index);
            }
            String year = "";
            for (int index : yearFlowlayout.getSelectedList()) {
                // Index 0 is 全部 and maps to the empty string, not the word itself.
                year = index == 0 ? "" : years.get(index);
            }
            // The listener must be set before OK is tapped.
            onFilterOKClickListener.onFilterOKClick(type, year);
            dismiss();
        });
        findViewById(R.id.filter_clean).setOnClickListener(v -> {
            // onChanged makes each layout rebuild its tags from its adapter. This is the clean
            // button's only action, and nothing is reported to the listener.
            typeFlowlayout.onChanged();
            yearFlowlayout.onChanged();
        });
    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener onFilterOKClickListener) {
        this.onFilterOKClickListener = onFilterOKClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Same slide as the subject picker: in from 600 dp above over 250 ms, and out upward with
        // an overshoot interpolator.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 600), 0);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 600));
        translateAnimation.setDuration(250);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        return translateAnimation;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_filter);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnFilterOKClickListener {
        void onFilterOKClick(String selectType, String selectPrice);
    }

    static class TextTagAdapter extends TagAdapter<String> {

        TextTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_text, parent, false);
            view.setText(s);
            return view;
        }
    }
}
