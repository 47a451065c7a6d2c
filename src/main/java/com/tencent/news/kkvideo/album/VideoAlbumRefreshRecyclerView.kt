/*
 * Tells listeners on RxBus, through ShortVideoSwitch events, whether paging to a previous page is
 * allowed. Paging is allowed only when no earlier data remains, nothing is loading and position 0
 * is the first visible item. The check runs when scrolling goes idle and after each pull-down load
 * completes. isPermitSlidingPage remembers the last published value, so an event goes out only on
 * a change.
 */
package com.tencent.news.kkvideo.album

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.rx.RxBus
import com.tencent.news.shortvideo.api.ShortVideoSwitch

/**
 * 上下刷新
 */
open class VideoAlbumRefreshRecyclerView : UpAndDownRefreshRecyclerView {

    @Volatile
    private var isPermitSlidingPage: Boolean = false

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private fun tryChangesSlidingSwitch() {
        if (!isPermitSlidingPage && canPullDownPage()) {
            RxBus.getDefault().publish(ShortVideoSwitch(true))
            isPermitSlidingPage = true
        } else if (isPermitSlidingPage && !canPullDownPage()) {
            RxBus.getDefault().publish(ShortVideoSwitch(false))
            isPermitSlidingPage = false
        }
    }

    /**
     * 滑动到列表顶端了，可以刷新到上一页
     */
    private fun canPullDownPage(): Boolean {
        // Without a LinearLayoutManager the fallback position 5 keeps this false.
        return !hasMorePullDownData && !isLoading && firstVisibleItemPosition < 1
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the switch is re-evaluated only once
        // scrolling stops.
        if (state != 0) return
        tryChangesSlidingSwitch()
    }

    override fun loadPullDownDataComplete(hasMorePullDownData: Boolean) {
        super.loadPullDownDataComplete(hasMorePullDownData)
        tryChangesSlidingSwitch()
    }
}
