/*
 * Inflates a small live-status layout and fills it from a list Item with a live icon and an
 * optional viewer-count label. The icon shows for live videos and for article type 575. Callers
 * set showLiveStatus before calling updateLiveStatus, which hides the whole container for a null
 * item.
 */
package com.tencent.news.ui.listitem.common

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.utils.view.setVisibleOrGone
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.isPreview
import com.tencent.news.res.R
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil

class LiveStatusHelper(context: Context) {

    private val container = com.tencent.news.news.list.R.layout.news_list_live_status_vb.inflateView(context) as ViewGroup
    private val liveStatusView = findChildView<LiveStatusView>(R.id.live_icon, container)
    private val viewCount = findChildView<TextView>(R.id.view_count, container)
    /**
     * Read only inside updateLiveStatus, so a change takes effect on the next update.
     */
    var showLiveStatus: Boolean = false
        set(value) {
            field = value
        }

    fun getContainer(): ViewGroup = container

    private fun formatViewerCount(count: Long): String {
        return StringUtil.formatLongCount(count) + "观看"
    }

    fun updateLiveStatus(item: Item?) {
        if (item == null) {
            container.setVisibleOrGone(false)
            return
        }
        container.setVisibleOrGone(true)

        if (ItemClassifier.isLiveVideo(item) || ItemClassifier.isArticleType575(item)) {
            liveStatusView.setVisibleOrGone(true)
            liveStatusView.setRoseLiveStatusWithMax(item, 6)
            liveStatusView.playAnimation()
        } else {
            liveStatusView.hide()
        }

        if (showLiveStatus) {
            val viewerCount = when {
                // Rose-live items hand the label to ListItemUtils and return early, which skips
                // the visibility logic below.
                item.isRoseLive() -> {
                    ListItemUtils.bindLiveOnlineView(item, viewCount)
                    return
                }

                ItemClassifier.isArticleType575(item) -> {
                    val newsLiveInfo = item.newsLiveInfo

                    val roomInfo = newsLiveInfo.roomInfo
                    // Preview rooms yield an empty string, and the blank check below turns that
                    // into a hidden label.
                    if (roomInfo?.isPreview().isTrue()) {
                        ""
                    } else {
                        // Only a positive popularity is formatted, through formatLongCount with
                        // the 观看 suffix appended; zero or a negative count yields an empty string.
                        NewsRoomInfoHelper.getPopularity(newsLiveInfo).takeIf { it.toLong()  > 0 }?.let { formatViewerCount(it.toLong()) }.orEmpty()
                    }
                }

                else -> null
            }

            // Other item types give null here, so they hide the label just as a blank string does.
            if (viewerCount.isNullOrBlank()) {
                viewCount.setVisibleOrGone(false)
            } else {
                viewCount.text = viewerCount
                viewCount.setVisibleOrGone(true)
            }
        } else {
            viewCount.setVisibleOrGone(false)
        }
    }
}
