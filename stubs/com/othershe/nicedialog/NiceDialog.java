// Stand-in for NiceDialog (com.github.Othershe:NiceDialog), not served here: only what the app calls.
package com.othershe.nicedialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

/** A {@link BaseNiceDialog} whose layout and view set-up are given by the caller. */
public class NiceDialog extends BaseNiceDialog {
    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public NiceDialog setShowBottom(boolean showBottom) {
        super.setShowBottom(showBottom);
        return this;
    }

    @Override
    public NiceDialog setOutCancel(boolean outCancel) {
        super.setOutCancel(outCancel);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (convertListener == null) {
            // Re-created by the system without the caller's set-up: it cannot work, so close it.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
