/*
 * Acts as a position callback that scrolls a list with header rows to a given data position. It
 * also asks the hosting context to scroll its page to the top and reports progress to the video
 * play logic. It does nothing while paused is true.
 */
package com.tencent.news.ui.guest.commonfragment

import com.tencent.news.framework.list.NewsListView
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.video.playlogic.PlayLogicHost
import com.tencent.news.video.playlogic.ViewPlayLogic

class ScrollToPositionAction(
    private val recyclerView: RecyclerViewEx,
    private val adapter: NewsListView,
    private val player: PlayLogicHost?,
) : (Int) -> Unit {
    var paused = true

    override fun invoke(position: Int) {
        scrollToPosition(position)
    }

    private fun scrollToPosition(position: Int) {
        if (paused) {
            return
        }

        // Positions exclude header views, so with 2 headers, position 3 scrolls to adapter row 5.
        val pos = position + adapter.headerViewsCount
        recyclerView.smoothScrollToPositionFromTop(pos, if (position == 0) 1 else 0, 200)

        // 回退到顶
        fun scrollToStart(obj: Any?) {
            if (obj is PageTopScrollable) {
                obj.scrollToPageTop()
            }
        }
        scrollToStart(recyclerView.context)

        (player?.let { host ->
            host.getPlayLogicCallback() as? ViewPlayLogic
        })?.onProgressUpdate(
            System.currentTimeMillis()
        )
    }

}
