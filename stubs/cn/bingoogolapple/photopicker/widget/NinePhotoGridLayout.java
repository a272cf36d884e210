// Stand-in helper for the BGAPhotoPicker nine-photo views (cn.bingoogolapple:bga-photopicker), not served here.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out as square cells, three per row, with a small gap. */
abstract class NinePhotoGridLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int gap;
    private int cellSize;

    /**
     * The attrs are passed on but never read, so the column count and the spacing stay fixed. The
     * library reads settings such as the span count, the item spacing, the maximum count and the
     * editable, plus and sortable flags from XML attributes.
     */
    NinePhotoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            cellSize = (int) (100 * getResources().getDisplayMetrics().density);
        } else {
            int available = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
            cellSize = Math.max(0, (available - (COLUMNS - 1) * gap) / COLUMNS);
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int width = COLUMNS * cellSize + (COLUMNS - 1) * gap + horizontalPadding;
        int height = rows * cellSize + Math.max(0, rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (cellSize + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cellSize + gap);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
