// Stand-in for BGARefreshViewHolder (cn.bingoogolapple:bga-refreshlayout), not served here: only what the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

/**
 * Settings of a {@link BGARefreshLayout}: whether it may load more when its list reaches the bottom.
 */
public abstract class BGARefreshViewHolder {
    final Context context;
    final boolean loadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }
}
