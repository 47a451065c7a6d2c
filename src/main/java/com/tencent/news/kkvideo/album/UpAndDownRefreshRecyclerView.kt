/*
 * A pull-refresh RecyclerView that asks for earlier data when the user scrolls upward near the
 * top. Each scroll passes dy to onRefreshScrolled. When canPullDownPreload agrees, isLoading is
 * set and onTopRefreshAction receives TopRefresh.UPDATE. The loader must then call
 * loadPullDownDataComplete, which clears isLoading and records whether more earlier data remains;
 * until that call no further request is sent.
 */
package com.tencent.news.kkvideo.album

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.framework.list.mvp.BaseContract
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import rx.functions.Action1

/**
 * 上下刷新
 */
open class UpAndDownRefreshRecyclerView : PullRefreshRecyclerView {

    @Volatile
    var isLoading = false
    @Volatile
    var hasMorePullDownData = false

    var onTopRefreshAction: Action1<BaseContract.TopRefresh>? = null

    // falls back to 5 when the layout manager is not a LinearLayoutManager
    val firstVisibleItemPosition: Int
        get() {
            val layoutManager = layoutManager
            // 5 is above the limit of 4 in canPullDownPreload, so without a LinearLayoutManager no
            // preload starts.
            var firstVisibleItem = 5
            if (layoutManager is LinearLayoutManager) {
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            }
            return firstVisibleItem
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Starts true so the first upward scroll near the top can request data.
        hasMorePullDownData = true
    }

    open fun loadPullDownDataComplete(hasMorePullDownData: Boolean) {
        isLoading = false
        this.hasMorePullDownData = hasMorePullDownData
    }

    open fun canPullDownPreload(dy: Int): Boolean {
        // Example: dy = -12, more data, not loading and first visible position 3 gives true.
        // Position 4, or dy >= 0, gives false.
        return dy < 0 && hasMorePullDownData && !isLoading && firstVisibleItemPosition < 4
    }

    open fun onRefreshScrolled(dy: Int) {
        if (canPullDownPreload(dy)) {
            // Set before the callback so that scroll events during the load do not request again.
            isLoading = true
            onTopRefreshAction?.call(BaseContract.TopRefresh.UPDATE)
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        onRefreshScrolled(dy)
    }
}
