// Stand-in for BasePopup 1.9.x (razerdp.basepopup), not served here: only what the app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * A popup built from the view returned by {@link #onCreatePopupView()} (created in the constructor), shown in an
 * {@link PopupWindow} over the Activity. The show animation runs on {@link #initAnimaView()} when shown, the exit
 * animation (if any) before the window goes away; clicks on {@link #getClickToDismissView()} dismiss it.
 */
public abstract class BasePopupWindow {

    private static final String TAG = "BasePopupWindow";

    private final Context context;
    private final View popupView;
    private final InnerPopupWindow popupWindow;

    private boolean prepared;
    private View animaView;
    private Animation showAnimation;
    private Animation exitAnimation;
    private boolean dismissing;

    private boolean backPressEnable = true;
    private boolean dismissWhenTouchOutside = true;
    private boolean autoLocatePopup;
    private boolean autoShowInputMethod;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        this.popupView = onCreatePopupView();
        popupWindow = new InnerPopupWindow(popupView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchInterceptor(this::interceptTouch);
        popupWindow.setOnDismissListener(() -> {
            dismissing = false;
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    /** Builds the content of the popup; called once, from the constructor. */
    public abstract View onCreatePopupView();

    /** The view the show/exit animations run on (may be null). */
    public abstract View initAnimaView();

    /** A view whose click dismisses the popup (may be null). */
    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    /** The view that gets focus and the soft keyboard when {@link #setAutoShowInputMethod(boolean)} is on. */
    public EditText getInputView() {
        return null;
    }

    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "showPopupWindow: no running Activity for this popup");
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            // The Activity window is not attached yet: try again once it is.
            decor.post(() -> {
                if (decor.getWindowToken() != null && !isShowing() && !activity.isFinishing()) {
                    showAtDecor(decor);
                }
            });
            return;
        }
        showAtDecor(decor);
    }

    /** Shows the popup below {@code anchor} (above it when there is no room below). */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        prepare();
        popupWindow.showAsDropDown(anchor);
        afterShow();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Dismisses the popup, after the listener's {@code onBeforeDismiss()} agrees and the exit animation ran. */
    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        if (onDismissListener != null && !onDismissListener.onBeforeDismiss()) {
            return;
        }
        if (exitAnimation != null && animaView != null) {
            dismissing = true;
            animaView.startAnimation(exitAnimation);
            popupView.postDelayed(this::dismissNow, exitAnimation.getDuration());
        } else {
            dismissNow();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public Context getContext() {
        return context;
    }

    public View getPopupWindowView() {
        return popupView;
    }

    public View findViewById(int id) {
        return popupView == null ? null : popupView.findViewById(id);
    }

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Whether the back key dismisses the popup (default true). */
    public void setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
    }

    /** Whether a touch outside the popup window dismisses it (default true). */
    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        this.dismissWhenTouchOutside = dismissWhenTouchOutside;
    }

    /**
     * Whether {@link #showPopupWindow(View)} may place the popup above the anchor when there is no room below.
     * {@link PopupWindow#showAsDropDown(View)} already does so; the flag is kept for callers.
     */
    public void setAutoLocatePopup(boolean autoLocatePopup) {
        this.autoLocatePopup = autoLocatePopup;
    }

    /** Whether {@link #getInputView()} gets focus and the soft keyboard when shown (default false). */
    public void setAutoShowInputMethod(boolean autoShowInputMethod) {
        this.autoShowInputMethod = autoShowInputMethod;
    }

    /** A scale-up from the centre, 0 to 1, in 300 ms. */
    protected Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /** A vertical move from {@code start} to {@code end} pixels. */
    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    private void showAtDecor(View decor) {
        prepare();
        popupWindow.showAtLocation(decor, Gravity.CENTER, 0, 0);
        afterShow();
    }

    private void prepare() {
        if (prepared) {
            return;
        }
        prepared = true;
        animaView = initAnimaView();
        showAnimation = initShowAnimation();
        exitAnimation = initExitAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    private void afterShow() {
        dismissing = false;
        if (showAnimation != null && animaView != null) {
            animaView.startAnimation(showAnimation);
        }
        EditText input = getInputView();
        if (autoShowInputMethod && input != null) {
            input.requestFocus();
            input.post(() -> {
                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    private boolean interceptTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()));
        if (!outside) {
            return false;
        }
        if (dismissWhenTouchOutside) {
            dismiss();
        }
        return true;
    }

    private void dismissNow() {
        if (!popupWindow.isShowing()) {
            dismissing = false;
            return;
        }
        popupWindow.closing = true;
        try {
            popupWindow.dismiss();
        } finally {
            popupWindow.closing = false;
            dismissing = false;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The framework window. Its own dismiss() (called by the back key) goes through the popup's rules.
     */
    private final class InnerPopupWindow extends PopupWindow {
        boolean closing;

        InnerPopupWindow(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void dismiss() {
            if (closing) {
                super.dismiss();
            } else if (backPressEnable) {
                BasePopupWindow.this.dismiss();
            }
        }
    }

    /** Told before the popup goes away (return false to keep it) and after it went away. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
