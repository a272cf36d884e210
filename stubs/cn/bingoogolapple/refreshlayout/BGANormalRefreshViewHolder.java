// Stand-in for BGANormalRefreshViewHolder (cn.bingoogolapple:bga-refreshlayout), not served here: only what the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
