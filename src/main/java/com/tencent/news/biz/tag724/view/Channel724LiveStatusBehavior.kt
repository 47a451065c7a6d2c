/*
 * Shows a live item's status and viewer count in two views, and also serves as a (String, Int)
 * callback so polling can push status changes. bindItem takes the status from the item, preferring
 * its live_info value, and decides whether and how to show the count. invoke then updates only the
 * item last bound and writes the new status back into that item's live_info and room info. Once
 * the stored status reaches 3 or more, poll updates are ignored.
 */
package com.tencent.news.biz.tag724.view

import android.view.View
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.isPreview
import com.tencent.news.model.pojo.mapToILiveStatus
import com.tencent.news.model.pojo.mapToLiveStatus
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.common.LiveStatusView
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper

/**
 * 724直播列表状态行为，负责展示直播状态，并接收轮询回调的状态更新
 */
internal class Channel724LiveStatusBehavior(
    val statusView: LiveStatusView,
    val viewCountView: TextView
) : (String, Int) -> Unit {

    /**
     * Last bound item; poll updates for any other id are dropped.
     */
    private var currentItem: Item? = null

    /**
     * Status now shown, set by bindItem directly and by polls after mapToLiveStatus.
     */
    private var liveStatus: Int = 0

    override fun invoke(id: String, status: Int) {
        updatePollStatus(id, status)
    }

    private fun formatViewCount(viewCount: Long): String {
        return StringUtil.formatLongCount(viewCount) + "观看"
    }

    private fun updatePollStatus(id: String, status: Int) {
        if (currentItem?.id != id) return
        // A stored status of 3 or higher blocks further poll updates, e.g. after 3 a poll
        // reporting 2 is ignored.
        if (liveStatus >= 3) return
        liveStatus = status.mapToLiveStatus()
        statusView.showStatus(liveStatus)
        // Written back so the item carries the polled status, which bindItem reads from live_info
        // if the item is bound again.
        syncLiveInfo()
        LogUtils.logInfo(TAG, "${currentItem?.title.orEmpty()} poll status to:$status")
    }

    fun bindItem(item: Item?) {
        if (item == null) {
            if (viewCountView.visibility != View.GONE) viewCountView.visibility = View.GONE
            statusView.hide()
            return
        }
        currentItem = item

        // 根据item本地数据展示直播状态
        var status = ItemClassifier.getLiveStatus(item)

        // 获取新的liveInfo实例中的status
        val infoStatus = item.getLive_info()?.getLive_status()
        // A non-null live_info status overrides the classifier's value.
        if (infoStatus != null) {
            status = infoStatus
        }

        statusView.showStatus(status)
        liveStatus = status

        LogUtils.logInfo(TAG, "${item.title.orEmpty()} set status to:$status")

        // Only statuses 2 to 6 show a count; e.g. 1 or 7 hide the count view and return early.
        if (status <= 1 || status > 6) {
            ViewUtils.setVisibleOrGone(viewCountView, false)
            return
        }

        // isRoseLive items hand the count view to ListItemUtils.bindLiveOnlineView instead.
        if (item.isRoseLive()) {
            ListItemUtils.bindLiveOnlineView(item, viewCountView)
            return
        }

        if (ItemClassifier.isArticleType575(item)) {
            val newsLiveInfo = item.newsLiveInfo
            // Preview rooms and non-positive or missing viewer counts give an empty tip, which
            // hides the view; a positive count is formatted by formatLongCount with the suffix
            // appended.
            val viewCount = if (newsLiveInfo.roomInfo?.isPreview().isTrue()) {
                null
            } else newsLiveInfo?.roomInfo?.viewer?.takeIf { it > 0 }

            val liveTip = viewCount?.let(::formatViewCount).orEmpty()
            if (liveTip.isBlank()) {
                if (viewCountView.visibility != View.GONE) viewCountView.visibility = View.GONE
            } else {
                viewCountView.text = liveTip
                if (viewCountView.visibility != View.VISIBLE) viewCountView.visibility = View.VISIBLE
            }
        } else {
            if (viewCountView.visibility != View.GONE) viewCountView.visibility = View.GONE
        }
    }

    /**
     * 将本地展示状态同步给live_info和newsLiveInfo
     */
    private fun syncLiveInfo() {
        currentItem?.getLive_info()?.live_status = liveStatus
        currentItem?.newsLiveInfo?.roomInfo?.liveStatus = liveStatus.mapToILiveStatus()
    }

    companion object {
        private const val TAG = "Channel724LiveStatusBehavior"
    }
}
