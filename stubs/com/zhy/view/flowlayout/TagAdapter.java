// Stand-in for TagAdapter (com.zhy:flowlayout-lib), not served here: only what the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Supplies the tag views of a {@link TagFlowLayout}, one per item of the list. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    /** The list changed: the layout showing this adapter rebuilds its tags. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.onChanged();
        }
    }
}
