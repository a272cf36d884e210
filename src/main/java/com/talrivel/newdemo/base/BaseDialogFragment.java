/*
 * Base for the app's dialogs. onCreate picks the theme, and onCreateView gives the window a
 * transparent background with an optional top or bottom slide animation. It then inflates the
 * subclass layout and binds it with ButterKnife, and onViewCreated hands the view to
 * initComponent. Subclasses steer behavior by overriding setStyle, setAnimation,
 * setCanceledOnTouchOutside and onKeyBack, which these callbacks query. The binder created in
 * onCreateView is released in onDestroyView.
 */
package com.talrivel.newdemo.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrivel.newdemo.R;

/**
 * 弹窗DialogFragment基类
 */

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Values setAnimation may return; any other value leaves the default window animation in
     * place.
     */
    protected static final int ANIMATION_DEFAULT = 0;
    protected static final int ANIMATION_TOP = 1;
    protected static final int ANIMATION_BOTTOM = 2;
    protected static final int STYLE_DEFAULT = 0;

    private Unbinder unbinder;

    protected abstract int setContentView();

    protected abstract void initComponent(View view, @Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle() returns a theme resource id, and STYLE_DEFAULT (0) is swapped for
        // BaseDialogTheme, so 0 cannot select a real theme.
        setStyle(STYLE_NO_TITLE, setStyle() == STYLE_DEFAULT ? R.style.BaseDialogTheme : setStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is non-null only when the fragment is shown as a dialog, so subclasses must
        // not be embedded as plain fragments.
        Window window = getDialog().getWindow();
        if (window != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //设置进入退出动画
            switch (setAnimation()) {
                case ANIMATION_DEFAULT:
                    break;
                case ANIMATION_TOP:
                    window.setWindowAnimations(R.style.TopAnimationsDialogTheme);
                    // Gravity is set along with the animation so the window is pinned to the edge
                    // the animation slides from.
                    window.getAttributes().gravity = Gravity.TOP;
                    break;
                case ANIMATION_BOTTOM:
                    window.setWindowAnimations(R.style.BottomAnimationsDialogTheme);
                    window.getAttributes().gravity = Gravity.BOTTOM;
                    break;
            }
        }
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initComponent(view, savedInstanceState);
        // Applied after initComponent, so the setCanceledOnTouchOutside override wins over any
        // setting initComponent makes on the dialog.
        getDialog().setCanceledOnTouchOutside(setCanceledOnTouchOutside());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The anonymous Dialog routes the back key to onKeyBack; returning false keeps the
            // dialog open.
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    if (onKeyBack()) {
                        // dismissAllowingStateLoss also works after the host has saved its state,
                        // where dismiss would throw.
                        BaseDialogFragment.this.dismissAllowingStateLoss();
                    }
                }
            };
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    public void cancel() {
        // Dismisses only while attached to a host that is not finishing and while visible;
        // otherwise it does nothing.
        if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected int setStyle() {
        return STYLE_DEFAULT;
    }

    protected int setAnimation() {
        return ANIMATION_DEFAULT;
    }

    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    //点击返回键, true:关闭弹窗, false:不能关闭弹窗
    protected boolean onKeyBack() {
        return true;
    }
}
