// Stand-in for WaveView (com.gelitenight.waveview:waveview), not served here: only what the app calls.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle or square filled with two waves up to the water level. The float properties
 * waterLevelRatio, waveShiftRatio and amplitudeRatio can be animated with ObjectAnimator.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    /**
     * On every frame each wave is rebuilt as a path of this many straight segments spanning one
     * full sine period across the shape; the real WaveView instead builds a bitmap shader holding
     * the waves once per size and shifts it with a matrix.
     */
    private static final int STEPS = 40;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    private ShapeType shapeType = ShapeType.CIRCLE;
    private int frontWaveColor = Color.parseColor("#3CFFFFFF");
    private int behindWaveColor = Color.parseColor("#28FFFFFF");
    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio;
    private float amplitudeRatio = 0.05f;
    private boolean showWave;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float border = borderPaint.getStrokeWidth();
        float size = Math.min(width, height);
        float left = (width - size) / 2f;
        float top = (height - size) / 2f;

        if (showWave) {
            clipPath.reset();
            if (shapeType == ShapeType.CIRCLE) {
                clipPath.addCircle(width / 2f, height / 2f, size / 2f - border, Path.Direction.CW);
            } else {
                clipPath.addRect(left + border, top + border, left + size - border, top + size - border,
                        Path.Direction.CW);
            }
            canvas.save();
            canvas.clipPath(clipPath);
            drawWave(canvas, left, top, size, waveShiftRatio + 0.25f, behindWaveColor);
            drawWave(canvas, left, top, size, waveShiftRatio, frontWaveColor);
            canvas.restore();
        }

        if (border > 0) {
            float half = border / 2f;
            if (shapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(width / 2f, height / 2f, size / 2f - half, borderPaint);
            } else {
                canvas.drawRect(left + half, top + half, left + size - half, top + size - half, borderPaint);
            }
        }
    }

    /** Fills from a sine wave at the water level down to the bottom of the shape. */
    private void drawWave(Canvas canvas, float left, float top, float size, float shift, int color) {
        float waterY = top + size * (1f - waterLevelRatio);
        float amplitude = size * amplitudeRatio;
        wavePath.reset();
        wavePath.moveTo(left, top + size);
        for (int i = 0; i <= STEPS; i++) {
            float x = i / (float) STEPS;
            float y = waterY + amplitude * (float) Math.sin(2 * Math.PI * (x + shift));
            wavePath.lineTo(left + x * size, y);
        }
        wavePath.lineTo(left + size, top + size);
        wavePath.close();
        wavePaint.setColor(color);
        canvas.drawPath(wavePath, wavePaint);
    }
}
