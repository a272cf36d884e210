// Stand-in for NiceDialog (com.github.Othershe:NiceDialog), not served here: only what the app calls.
package com.othershe.nicedialog;

import android.util.SparseArray;
import android.view.View;

/** Looks up (and remembers) the views of a dialog's layout. */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
