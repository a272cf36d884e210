/*
 * Draws the image clipped to a circle inscribed in the padded content area. The circle path is
 * rebuilt on each size change, and lazily in onDraw while it is still empty. When no circle fits,
 * the image is drawn without clipping.
 */
package com.ixdetia.educationroom.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按控件内切圆裁剪后绘制图片
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    /**
     * The circle is centred in the area inside the padding, with a radius of half its shorter
     * side. For example, a 100x80 view with padding 10 on each side has content 80x60, so the
     * radius is 30 and the centre is (50, 40). A radius of zero or less leaves the path empty
     * after the reset.
     */
    private void updateClipPath(int w, int h) {
        mClipPath.reset();
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Covers drawing that happens before onSizeChanged has built the path.
        if (mClipPath.isEmpty()) {
            updateClipPath(getWidth(), getHeight());
        }
        if (mClipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // The save/restore pair keeps the circular clip from affecting anything drawn after this
        // view's content.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
