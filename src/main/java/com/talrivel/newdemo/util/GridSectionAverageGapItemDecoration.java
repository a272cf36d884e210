package com.talrivel.newdemo.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a grid evenly: {@code gapHorizontalDp} between columns, {@code gapVerticalDp} between rows,
 * {@code sectionEdgeHPaddingDp} at the left and right edges and {@code sectionEdgeVPaddingDp} above the first and
 * below the last row. In a GridLayoutManager every column gets the same width and items spanning the whole width
 * (section headers) get no space; in other layouts where items flow in rows (such as a flexbox) each item gets half
 * the gaps around it, so neighbours are a whole gap apart.
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final float gapHorizontalDp;
    private final float gapVerticalDp;
    private final float sectionEdgeHPaddingDp;
    private final float sectionEdgeVPaddingDp;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp,
                                               float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.sectionEdgeHPaddingDp = sectionEdgeHPaddingDp;
        this.sectionEdgeVPaddingDp = sectionEdgeVPaddingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        int gapH = Math.round(gapHorizontalDp * density);
        int gapV = Math.round(gapVerticalDp * density);
        int edgeH = Math.round(sectionEdgeHPaddingDp * density);
        int edgeV = Math.round(sectionEdgeVPaddingDp * density);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            if (lookup.getSpanSize(position) >= spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int column = lookup.getSpanIndex(position, spanCount);
            // every item takes the same share of the edges and gaps, so all columns are equally wide
            float share = (2f * edgeH + (spanCount - 1) * gapH) / spanCount;
            int left = Math.round(edgeH + column * (gapH - share));
            int right = Math.round(share) - left;
            int row = lookup.getSpanGroupIndex(position, spanCount);
            int itemCount = state.getItemCount();
            int lastRow = itemCount > 0 ? lookup.getSpanGroupIndex(itemCount - 1, spanCount) : row;
            int top = row == 0 ? edgeV : gapV;
            int bottom = row == lastRow ? edgeV : 0;
            outRect.set(left, top, right, bottom);
        } else {
            outRect.set(gapH / 2, gapV / 2, gapH - gapH / 2, gapV - gapV / 2);
        }
    }
}
