// Stand-in for NiceDialog (com.github.Othershe:NiceDialog), not served here: only what the app calls.
package com.othershe.nicedialog;

/** Fills in the views of a {@link NiceDialog} once its layout is inflated. */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
