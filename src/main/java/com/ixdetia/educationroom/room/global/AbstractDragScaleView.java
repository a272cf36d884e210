/*
 * Base container for a floating video window that moves and resizes itself by rewriting its own
 * MarginLayoutParams. onInterceptTouchEvent takes the gesture from children once a finger passes
 * the touch slop or a second finger lands. onTouchEvent feeds every event to a
 * ScaleGestureDetector, and only while neither scaling nor dragging, to a GestureDetector for
 * single and double taps. Both methods share the drag and scale flags and the recorded down
 * position and margins, which reset on each ACTION_DOWN. Moves and scales are clamped to the
 * parent's padded area, and subclasses are told through the abstract callbacks.
 */
package com.ixdetia.educationroom.room.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 可拖动、可双指缩放的视频窗口容器：单指拖动时在父容器范围内移动（改的是 margin），
 * 双指缩放时按原宽高比改变大小；单击、双击、移动、缩放等事件交给子类处理
 */
public abstract class AbstractDragScaleView extends RelativeLayout {

    /**
     * 缩放时的最小宽度（相对父容器宽度）
     */
    private static final float MIN_WIDTH_RATIO = 0.25f;

    /**
     * System touch slop in pixels. Movement up to this distance still counts as a tap.
     */
    private final int mTouchSlop;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;

    /**
     * The finger's raw position and the margins at drag start. Each move is an offset from these,
     * not from the previous event, so rounding does not accumulate.
     */
    private float mDownRawX;
    private float mDownRawY;
    private int mDownLeftMargin;
    private int mDownTopMargin;
    private boolean mIsDragging;
    private boolean mIsScaling;

    /**
     * 缩放中的当前宽度与开始缩放时的宽高比
     */
    private float mScaleWidth;
    /**
     * Height divided by width at scale start. It stays fixed through the pinch so integer rounding
     * cannot drift the aspect ratio.
     */
    private float mScaleRatio;

    public AbstractDragScaleView(Context context) {
        this(context, null);
    }

    public AbstractDragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector needs onDown to return true before it will report the later tap
                // events.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onLayoutClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onLayoutDoubleTap();
                return true;
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Refuses to scale an unmeasured view, which also avoids dividing by a zero width
                // below.
                if (getWidth() <= 0 || getHeight() <= 0) {
                    return false;
                }
                mIsScaling = true;
                // Starting a pinch cancels any drag, so finger motion is not also applied as a
                // move.
                mIsDragging = false;
                mScaleWidth = getWidth();
                mScaleRatio = (float) getHeight() / getWidth();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mIsScaling = false;
                resetVideo();
            }
        });
    }

    /**
     * 单击
     */
    protected abstract void onLayoutClick();

    /**
     * 双击
     */
    protected abstract void onLayoutDoubleTap();

    /**
     * 缩放中（大小已改变）
     */
    protected abstract void onLayoutZoom();

    /**
     * 子控件布局完成
     */
    protected abstract void childOnLayout();

    /**
     * 拖动中（位置已改变）
     */
    protected abstract void onLayoutMove();

    /**
     * 缩放结束后，让视频画面按新大小重新适配
     */
    protected abstract void resetVideo();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Subclasses hook every layout pass, including those caused by setLayoutParams in moveTo
        // and scaleBy.
        childOnLayout();
    }

    /**
     * 子控件（如视频画面）不消费事件时也能拖动：滑动超过阈值或双指时拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start is recorded here too, because when a child consumes the down,
                // onTouchEvent never sees it.
                startDrag(ev);
                mIsScaling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger always steals the gesture, so a pinch works even over a child
                // that handles touches.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used, so the view moving under the finger does not
                // shift the reference point.
                if (Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop
                        || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop) {
                    mIsDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees each event first, so onScaleBegin can set mIsScaling before the
        // move handling below.
        mScaleGestureDetector.onTouchEvent(event);
        // Taps are detected only while idle, so the end of a drag or pinch is not read as a click.
        if (!mIsScaling && !mIsDragging) {
            mGestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                mIsScaling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Multi-finger moves are left entirely to the scale detector.
                if (mIsScaling || event.getPointerCount() > 1) {
                    return true;
                }
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (!mIsDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    // Example: down at raw (100, 200) with margins (40, 60); the finger now at
                    // (130, 190) gives moveTo(70, 50) before clamping.
                    moveTo(mDownLeftMargin + (int) dx, mDownTopMargin + (int) dy);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // 缩放结束后剩下的一根手指从当前位置继续拖动
                if (event.getPointerCount() == 2) {
                    // Index of the finger that stays down: if pointer 0 lifts, pointer 1 remains,
                    // and otherwise pointer 0.
                    int remain = event.getActionIndex() == 0 ? 1 : 0;
                    // getRawX is for pointer 0, so adding the remaining pointer's local offset
                    // from pointer 0 gives that finger's raw position. It becomes the new drag
                    // origin with the current margins, so the window does not jump.
                    mDownRawX = event.getRawX() + event.getX(remain) - event.getX(0);
                    mDownRawY = event.getRawY() + event.getY(remain) - event.getY(0);
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    if (lp instanceof MarginLayoutParams) {
                        mDownLeftMargin = ((MarginLayoutParams) lp).leftMargin;
                        mDownTopMargin = ((MarginLayoutParams) lp).topMargin;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                mIsScaling = false;
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent event) {
        mDownRawX = event.getRawX();
        mDownRawY = event.getRawY();
        mIsDragging = false;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            mDownLeftMargin = ((MarginLayoutParams) lp).leftMargin;
            mDownTopMargin = ((MarginLayoutParams) lp).topMargin;
        } else {
            // Without margin params the current position is recorded, but moveTo will then do
            // nothing.
            mDownLeftMargin = getLeft();
            mDownTopMargin = getTop();
        }
    }

    /**
     * 把窗口左上角移到 (left, top)，不超出父容器
     */
    private void moveTo(int left, int top) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (!(lp instanceof MarginLayoutParams)) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) lp;
        int newLeft = clampLeft(left, getWidth());
        int newTop = clampTop(top, getHeight());
        // When the clamped position is unchanged, for example while pushing against an edge, this
        // skips the relayout and onLayoutMove.
        if (newLeft == params.leftMargin && newTop == params.topMargin) {
            return;
        }
        params.leftMargin = newLeft;
        params.topMargin = newTop;
        // Right and bottom margins are zeroed so only the left and top margins place the window.
        params.rightMargin = 0;
        params.bottomMargin = 0;
        setLayoutParams(params);
        onLayoutMove();
    }

    /**
     * 按本次的缩放系数改变大小，保持宽高比和中心点，不超出父容器
     */
    private void scaleBy(float scaleFactor) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        View parent = (View) getParent();
        if (!(lp instanceof MarginLayoutParams) || parent == null
                || mScaleWidth <= 0 || mScaleRatio <= 0) {
            return;
        }
        int parentWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int parentHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        if (parentWidth <= 0 || parentHeight <= 0) {
            return;
        }
        // The maximum width must fit the parent's width and, through the ratio, its height.
        // Example: parent 1000x600 with ratio 0.75 gives maxWidth min(1000, 800) = 800 and
        // minWidth min(800, 250) = 250.
        int maxWidth = Math.min(parentWidth, (int) (parentHeight / mScaleRatio));
        int minWidth = Math.min(maxWidth, (int) (parentWidth * MIN_WIDTH_RATIO));
        // The width is kept as a float and multiplies each step's factor into the previous result,
        // clamped to [minWidth, maxWidth].
        mScaleWidth = Math.max(minWidth, Math.min(maxWidth, mScaleWidth * scaleFactor));
        int newWidth = (int) mScaleWidth;
        int newHeight = (int) (mScaleWidth * mScaleRatio);
        // The comparison only matches when the params hold exact pixel sizes, so MATCH_PARENT or
        // WRAP_CONTENT always goes on to resize.
        if (newWidth == lp.width && newHeight == lp.height) {
            return;
        }

        MarginLayoutParams params = (MarginLayoutParams) lp;
        // The center is taken from the current size, and the new box is placed around it, so the
        // window grows or shrinks about its center before clamping.
        int centerX = params.leftMargin + getWidth() / 2;
        int centerY = params.topMargin + getHeight() / 2;
        params.width = newWidth;
        params.height = newHeight;
        params.leftMargin = clampLeft(centerX - newWidth / 2, newWidth);
        params.topMargin = clampTop(centerY - newHeight / 2, newHeight);
        params.rightMargin = 0;
        params.bottomMargin = 0;
        setLayoutParams(params);
        onLayoutZoom();
    }

    private int clampLeft(int left, int width) {
        View parent = (View) getParent();
        if (parent == null) {
            return left;
        }
        int max = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - width;
        // Example: inner parent width 1000 and window width 300 give max 700, so -20 becomes 0 and
        // 800 becomes 700. A window wider than the parent is pinned at 0.
        return Math.max(0, Math.min(Math.max(0, max), left));
    }

    private int clampTop(int top, int height) {
        View parent = (View) getParent();
        if (parent == null) {
            return top;
        }
        int max = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - height;
        return Math.max(0, Math.min(Math.max(0, max), top));
    }
}
