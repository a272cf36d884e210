/*
 * Supplies a TagFlowLayout with one TextView tag per string, inflated from
 * item_search_flow_layout_tv. A classification click listener can also be stored through a setter.
 */
package com.talrivel.newdemo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchCourseFlowLayoutAdapter extends TagAdapter<String> {
    /**
     * Used as the inflation parent so the tag gets the flow layout's layout parameters.
     */
    private final TagFlowLayout flowLayout;
    private OnClassificationClickListener listener;

    public SearchCourseFlowLayoutAdapter(List<String> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout=flowLayout;
    }


    @Override
    public View getView(FlowLayout parent, final int position, String t) {
        // attachToRoot is false, so the view is not added here; the returned view is placed into
        // the layout by the flow layout.
        TextView tv= (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_flow_layout_tv,flowLayout,false);
        tv.setText(t);
        return tv;
    }



    /**
     * Only stores the listener, replacing any earlier one.
     */
    public void setOnClassificationClickListener(OnClassificationClickListener listener) {
        this.listener = listener;
    }

    /**
     * position is the index of the clicked tag in the data list.
     */
    public interface OnClassificationClickListener{
        void onClassificationClick(int position);
    }
}
