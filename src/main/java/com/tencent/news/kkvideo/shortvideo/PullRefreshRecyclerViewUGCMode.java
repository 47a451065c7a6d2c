/*
 * Pull-to-refresh recycler whose count of items left before the end subtracts footers and a
 * remotely configured reserve, so the list counts as near its end that many items earlier.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class PullRefreshRecyclerViewUGCMode extends PullRefreshRecyclerView {

    public static final String TAG = "PullRefreshRecyclerViewUGCMode";

    public PullRefreshRecyclerViewUGCMode(Context context) {
        super(context);
    }

    public PullRefreshRecyclerViewUGCMode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRefreshRecyclerViewUGCMode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getRemainItem(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, total 50, footers 1, first visible 30, visible 5 and a remote value of 4
        // give 50 - 1 - 30 - 5 - 4 = 10.
        final int remainItem = totalItemCount - getFooterViewsCount() - firstVisibleItem - visibleItemCount - com.tencent.news.utils.remotevalue.RemoteValueConfig.getVerticalVideoChannelRemainItemCount();
        // Negative results are clamped to 0, so the caller never sees fewer than zero remaining
        // items.
        return remainItem>=0?remainItem : 0;
    }
}
