// Stand-in for NiceDialog (com.github.Othershe:NiceDialog), not served here: only what the app calls.
package com.othershe.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A support DialogFragment that inflates {@link #intLayoutId()} and hands its views to {@link #convertView}.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private static final String TAG = "NiceDialog";

    private boolean showBottom;
    private boolean outCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (intLayoutId() == 0) {
            return null;
        }
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        setCancelable(outCancel);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /** Shows the dialog at the bottom of the screen instead of the centre. */
    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /** Whether a touch outside (or the back key) closes the dialog (default true). */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        super.show(manager, TAG);
        return this;
    }
}
