/*
 * Draws a circular progress ring with the percentage in its centre; setProgress stores the value
 * and invalidates, and onDraw recomputes all geometry from the current size on every draw.
 */
package com.talrivel.newdemo.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: 灰色底环上画出 progress(0-100) 的蓝色圆弧, 中间显示百分比
 */
public class CompletedView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#3e83e5"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The ring fits the smaller side and the oval is inset by half the stroke so the stroke's
        // outer edge touches that square; a 240x200 view gives size 200, stroke about 16.7 and an
        // oval from 28.3 to 211.7 across.
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        oval.set((getWidth() - size + stroke) / 2, (getHeight() - size + stroke) / 2,
                (getWidth() + size - stroke) / 2, (getHeight() + size - stroke) / 2);
        ringPaint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#3e83e5"));
        // A start of -90 puts the arc's start at the top; progress 25 sweeps 90 degrees, and the
        // float factor keeps progress 33 at 118.8.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        textPaint.setTextSize(size / 5);
        // Subtracting half of descent plus ascent (ascent is negative) moves the baseline so the
        // text sits centred vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
