// Stand-in for BGAMeiTuanRefreshViewHolder (cn.bingoogolapple:bga-refreshlayout), not served here: only what the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGAMeiTuanRefreshViewHolder extends BGARefreshViewHolder {

    public BGAMeiTuanRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
