/*
 * Shows one line of descriptive text under a short video in the follow feed and opens the comment
 * panel when that text is tapped. setData and updateItem both go through setVideoContent, which
 * hides the text and cancels any earlier load. It then starts a coroutine that asks getContent for
 * the text to show. getContent uses the item's content, else a fetched hot comment, else the title
 * for vertical videos. The hasComment flag it sets is read later by the exposure reports and by
 * showCommentPanel. eventDispatcher stays null until setEventDispatcher is called.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.data.ItemClassifier
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.utils.remotevalue.ClientExpHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 关注页短视频内容组件：展示视频描述/热评/垂直视频标题，并处理展开评论面板交互。
 */
internal class CareVideoContentWidget(
    private var contentView: EmojiCustomEllipsizeTextView,
    private var expandView: View,
) : ShortVideoItemView {

    private var eventDispatcher: EventDispatcher2<*>? = null
    /**
     * True only when the shown text came from a fetched comment.
     */
    private var hasComment: Boolean = false

    /**
     * Holds the single load in flight, so a late result for an earlier item cannot overwrite newer
     * text.
     */
    private var contentJob: Job? = null
    private var sourceId: String? = ""
    private var commentFetcher: CareVideoCommentFetcher
    /**
     * Null when the view's context is not a ComponentActivity; then no load is launched and the
     * text stays hidden.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null

    init {
        commentFetcher = CareVideoCommentFetcher()
        lifecycleScope = (contentView.context as? ComponentActivity)?.lifecycleScope

        contentView.setEnableEmoji(true)
        contentView.setAutoPlayEmoji(false)
        contentView.setIsExpand(false)
        contentView.setCustomEllipsize("展开全文", "... ")
        contentView.setEllipsizeColor(AttrRes2.attrGroup5Sub2)

        expandView.setOnClickListener {
            showCommentPanel()
        }

        contentView.setOnClickListener {
            showCommentPanel()
        }
    }

    private fun showCommentPanel() {
        // Taps count only while text is on screen, which happens only after a load returned
        // non-empty text.
        if (contentView.visibility != View.VISIBLE) return

        val dataBundle = Bundle()
        // The comment-style flag is added only when no hot comment is being shown.
        if (!hasComment) {
            dataBundle.putBoolean("show_comment_style_view", true)
        }

        SubPageEventData("event_id_show_comment_panel", dataBundle)
            .dispatchEvent(eventDispatcher)
    }

    private suspend fun getContent(item: Item): CharSequence {
        var content: CharSequence? = ItemClassifier.getContentProperty(item)
        hasComment = false
        // A comment is fetched only when the experiment is on, the item's own content is blank and
        // the video is not vertical.
        if (ClientExpHelper.isCareVideoHotCommentEnabled() && (content.isNullOrBlank()) && !item.isVerticalVideo()) {
            val targetCommentInfo = commentFetcher.fetchCommentContent(item, sourceId ?: "")
            content = targetCommentInfo?.first?.let { withCommentPrefix(it) }
            // A missing result gives 0, so the write-back event is posted only for a positive
            // comment id.
            val targetCommentId = targetCommentInfo?.second ?: 0
            if (targetCommentId > 0) {
                ListWriteBackEvent.create(6)
                    .putLong(ItemHelper.Helper.safeGetCommentId(item), targetCommentId.toLong())
                    .post()
            }
            hasComment = !content.isNullOrBlank()
        }
        // Vertical videos never reach the fetch, so their blank content falls back to the title.
        if (content.isNullOrBlank() && item.isVerticalVideo()) {
            content = item.title
        }
        return content ?: ""
    }

    fun setVideoContent(item: Item) {
        // Hidden first so the previous item's text does not show while the new load runs.
        if (contentView.visibility != View.GONE) {
            contentView.visibility = View.GONE
        }
        contentJob?.cancel()
        contentJob = lifecycleScope?.launch {
            val content = getContent(item)
            if (content.isNotEmpty()) {
                if (contentView.visibility != View.VISIBLE) {
                    contentView.visibility = View.VISIBLE
                }
                contentView.setMaxShowLine(2)
                contentView.text = content
                contentView.reportExposureOnce("em_article_abstract", clickReportAll = false) {
                    // Reports 1 when the text is a hot comment and 0 otherwise.
                    it.putParam("is_hot_cmt", if (hasComment) 1 else 0)
                }
                expandView.reportExposureOnce("em_article_abstract", clickReportAll = true) {
                    it.putParam("is_hot_cmt", if (hasComment) 1 else 0)
                }
            }
        }
    }

    override fun setData(item: Item, index: Int, channel: String) {
        // The channel becomes the source id passed to the comment fetch; updateItem keeps the last
        // one set.
        sourceId = channel
        setVideoContent(item)
    }

    override fun updateItem(item: Item) {
        setVideoContent(item)
    }

    override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
        this.eventDispatcher = eventDispatcher
    }
}
