/*
 * Composite view for a live-class list: a kind header and a sort header each open a drop-down list
 * over a dimming mask, and the refreshable list below is handed to the host through getRefreshView
 * and getListView. Choosing an item updates that header's text, hides every drop-down and reports
 * the choice to the OnFilterListener. The sort list works from construction, but the kind list has
 * no adapter, and so nothing to choose, until setFilterData is called. At most one drop-down is
 * visible at a time, and the mask shows exactly while one is.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ClassRoomKindSection;

import java.util.Arrays;
import java.util.List;

/**
 * 小班直播列表: 顶部分类和排序两个下拉菜单, 下面是可刷新的列表
 */
public class LiveListFilterDropMenu extends LinearLayout {
    /**
     * The sort labels. Their index is what onSortFilter reports, so 0 is the combined order, 1
     * newest and 2 hottest.
     */
    private static final List<String> SORTS = Arrays.asList("综合排序", "最新", "最热");
    private final TextView kindTv;
    private final TextView sortTv;
    private final View maskView;
    private final RecyclerView kindListView;
    private final RecyclerView sortListView;
    private final RecyclerView listView;
    private final SwipeRefreshLayout refreshView;
    /**
     * Optional: both selection paths check it for null, so a choice made before it is set still
     * updates the header and closes the menu.
     */
    private OnFilterListener onFilterListener;

    public interface OnFilterListener {
        /**
         * 根据分类过滤, 全部时为空串
         */
        void onKindFilter(String kindId);

        /**
         * 排序方式: 在排序列表中的位置
         */
        void onSortFilter(int type);
    }

    public LiveListFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated into this view itself, so the findViewById calls below find the layout's
        // children.
        LayoutInflater.from(context).inflate(R.layout.live_list_filter_drop_menu, this);
        kindTv = findViewById(R.id.filter_kind_tv);
        sortTv = findViewById(R.id.filter_sort_tv);
        maskView = findViewById(R.id.filter_mask_view);
        kindListView = findViewById(R.id.filter_kind_list);
        sortListView = findViewById(R.id.filter_sort_list);
        listView = findViewById(R.id.live_list_view);
        refreshView = findViewById(R.id.live_list_refresh);
        // Kind items are laid out three per row, while the sort items stack in a single column.
        kindListView.setLayoutManager(new GridLayoutManager(context, 3));
        sortListView.setLayoutManager(new LinearLayoutManager(context));
        SortAdapter sortAdapter = new SortAdapter();
        sortListView.setAdapter(sortAdapter);
        // position can index SORTS directly because SortAdapter is built on that same list.
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            sortTv.setText(SORTS.get(position));
            closeMenu();
            if (onFilterListener != null) {
                onFilterListener.onSortFilter(position);
            }
        });
        // Tapping a header toggles its drop-down (see openMenu), and tapping the mask closes
        // whatever is open.
        kindTv.setOnClickListener(v -> openMenu(kindListView));
        sortTv.setOnClickListener(v -> openMenu(sortListView));
        maskView.setOnClickListener(v -> closeMenu());
    }

    /**
     * Each call builds a fresh adapter, replacing the previous kinds and their click handler.
     */
    public void setFilterData(List<ClassRoomKindSection> kinds) {
        KindAdapter kindAdapter = new KindAdapter(kinds);
        kindListView.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassRoomKindSection section = kindAdapter.getItem(position);
            // Header rows of the section list are ignored, so only subject rows change the filter,
            // and they report the subject's id.
            if (section != null && !section.isHeader) {
                kindTv.setText(section.t.getSubjectName());
                closeMenu();
                if (onFilterListener != null) {
                    onFilterListener.onKindFilter(section.t.getId());
                }
            }
        });
    }

    private void openMenu(View menu) {
        // Read before closeMenu hides everything, so tapping the header of an open menu just
        // closes it. Example: with kind open, tapping sort hides kind and mask, then shows sort
        // and the mask.
        boolean open = menu.getVisibility() != View.VISIBLE;
        closeMenu();
        if (open) {
            menu.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }
    }

    public void closeMenu() {
        kindListView.setVisibility(View.GONE);
        sortListView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
    }

    /**
     * True while a drop-down is open, since the mask is shown and hidden together with the menus.
     */
    public boolean isVisibility() {
        return maskView.getVisibility() == View.VISIBLE;
    }

    public SwipeRefreshLayout getRefreshView() {
        return refreshView;
    }

    public RecyclerView getListView() {
        return listView;
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    static class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        SortAdapter() {
            super(R.layout.item_pop_text, SORTS);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.pop_item_text, item);
        }
    }

    /**
     * Headers and subject rows share one item layout: headers show the section's header text, and
     * rows show the subject name.
     */
    static class KindAdapter extends BaseSectionQuickAdapter<ClassRoomKindSection, BaseViewHolder> {

        KindAdapter(List<ClassRoomKindSection> data) {
            super(R.layout.item_pop_text, R.layout.item_pop_text, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ClassRoomKindSection item) {
            helper.setText(R.id.pop_item_text, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassRoomKindSection item) {
            helper.setText(R.id.pop_item_text, item.t.getSubjectName());
        }
    }
}
