/*
 * Binds a list item into a live card. A live item shows the content block with its title, guest
 * nickname and live status; a live-related article only sets the status view; any other item
 * leaves only the footer showing. Auto-play status callbacks and refresh requests go to one
 * LiveStatusBehavior built over the same views, and the badge and footer margins follow the number
 * of lines the title needs.
 */
package com.tencent.news.tag.biz.thing.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.dimenPixels
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.positiveOrNull
import com.tencent.news.live.manager.AutoPlayStatusListener
import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.common.LiveStatusView
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.extension.TextViewHelper

class LiveThingViewHolder(
    private val rootView: View,
    private val contentContainer: View,
    private val liveStatusView: LiveStatusView,
    private val tagView: TextView,
    private val footerView: View
) : AutoPlayStatusListener {

    /**
     * These three views must exist inside contentContainer and are looked up once, at
     * construction.
     */
    private val titleView: TextView = findChildView(TagViewIds.liveTitle, contentContainer)
    private val nickView: TextView = findChildView(TagViewIds.liveNick, contentContainer)
    private val badgeView: View = findChildView(TagViewIds.liveBadge, contentContainer)
    private val liveStatusBehavior = LiveStatusBehavior(
        contentContainer, liveStatusView, tagView, nickView, footerView
    )

    override fun onStatusChange(info: AutoPlayRoseLiveInfo) {
        liveStatusBehavior.onStatusChange(info)
    }

    /**
     * A null count leaves the layout unchanged. Zero or one line centres the badge vertically in
     * the parent and removes the footer margin. Two or more lines pin the badge's bottom to the
     * top of the title with a margin and give the footer a bottom margin.
     */
    fun updateLayoutByCount(lineCount: Int?) {
        if (lineCount != null) {
            // 更新布局
            badgeView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                if (lineCount <= 1) {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomMargin = 0
                } else {
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToTop = TagViewIds.liveTitle
                    bottomMargin = ResourceIds.liveBadgeMargin.getDimenPixels()
                }
            }

            footerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = if (lineCount > 1) {
                    ResourceIds.liveFooterMargin.getDimenPixels()
                } else {
                    0
                }
            }
        }
    }

    fun resetLiveStatus() {
        liveStatusBehavior.refresh()
    }

    /**
     * Each call first resets the views to the default state: content and tag hidden, footer shown,
     * status hidden and background cleared. This way a reused view keeps nothing from the previous
     * item.
     */
    fun bindItem(item: Item) {
        if (contentContainer.visibility != View.GONE) {
            contentContainer.visibility = View.GONE
        }

        if (tagView.visibility != View.GONE) {
            tagView.visibility = View.GONE
        }

        if (footerView.visibility != View.VISIBLE) {
            footerView.visibility = View.VISIBLE
        }

        liveStatusView.hide()

        // 先移除背景
        contentContainer.background = null

        when {
            ListItemUtils.isLiveItem(item) -> {
                if (contentContainer.visibility != View.VISIBLE) {
                    contentContainer.visibility = View.VISIBLE
                }

                val title = item.title
                // Before layout the root width is 0, so the usable screen width is used instead;
                // for example, a width of 1080 minus a 96-pixel inset gives a 984-pixel width for
                // measuring the title.
                val maxWidth = rootView.width.positiveOrNull() ?: ScreenUtils.getUsableWidth()
                val titleWidth = maxWidth - ResourceIds.liveTitleInset.getDimenPixels()
                // 计算文本行数
                val lineCount = TextViewHelper.measureLineCount(
                    title, titleView.paint, titleWidth
                )

                titleView.text = item.title
                nickView.text = ItemHelper.Helper.getGuestInfo(item).nick

                updateLayoutByCount(lineCount)

                liveStatusBehavior.bindItem(item)
            }

            ItemClassifier.isLiveRelateArticle(item) -> {
                liveStatusView.setLiveStatus(item)
            }
        }
    }
}
