/*
 * A share-panel handler that adds a "不感兴趣" entry for eligible items and opens the dislike dialog
 * when that entry is chosen. handleBatchShare appends the menu item only when
 * isNoInterestAvailable passes. handleShareResult later handles code 74 for articleType "0" items:
 * it closes the share panel and calls NoInterestDialogHelper with a callback. That callback
 * reports the dislike and posts a ShareParams event on RxBus.
 */
package com.tencent.news.ui.view

import androidx.fragment.app.FragmentActivity
import com.tencent.news.basic.ability.ShareParams
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIcons
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.ui.listitem.DislikeReportHelper
import com.tencent.news.ui.view.pushfeedback.PushFeedbackRules

/**
 * 不感兴趣按钮
 */
@Service(service = ShareChannelListener::class, implName = "noInterestBtn", singleton = false)
class NoInterestBtnHandler : AbstractShareHandler() {
    override fun handleShareResult(code: Int, success: Boolean, data: ShareData): Boolean {
        // 74：不感兴趣按钮
        if (code != 74) return false
        val newsItem = data.newsItem
        // Only articleType "0" items are handled here; any other type, or a null item, returns
        // false before the share panel is dismissed.
        if (newsItem?.articleType != "0") return false
        // The share panel is dismissed before the activity check, so a context that is not a
        // FragmentActivity leaves the panel closed but returns false.
        shareItem?.dismiss()
        val context = this.context
        if (context !is FragmentActivity) return false
        data.newsItem?.let { item ->
            NoInterestDialogHelper.showNoInterestDialog(
                context,
                item,
                data.channelId ?: ""
            ) {
                DislikeReportHelper.reportDislikeInternal(data.newsItem, item.channel, true, "")
                // When the share data has no channel, an empty string is used as the channel.
                RxBus.getInstance().post(ShareParams(item.id, data.channelId ?: "", 1, 1))
            }
        }
        return true
    }

    override fun handleBatchShare(
        code: Int,
        menuList: MutableList<ShareMenuItem>,
        data: ShareData?
    ): Boolean {
        if (code != 74) return false
        if (!isNoInterestAvailable(data)) return false

        menuList.add(ShareMenuItem(74, "不感兴趣", ResIcons.noInterestIcon, AttrRes2.noInterestIconColor, ResourceIds.noInterestIconSize).setSubTitle("em_dislike"))
        return true
    }

    /**
     * 是否显示&可操作的按钮
     */
    fun isNoInterestAvailable(shareData: ShareData?): Boolean {
        val newsItem = shareData?.newsItem
        if (newsItem == null) return false

        // For articleType "0" items, the entry is hidden whenever PushFeedbackRules says feedback
        // should be shown.
        if (PushFeedbackRules.shouldShowFeedback(newsItem, shareData?.newsDetail, newsItem.schemeFrom) && newsItem.articleType == "0") {
            return false
        }
        if (newsItem.articleType == "0") {
            // The entry needs disableDelete other than 1 and a politicalOption of exactly 0; a
            // missing newsDetail yields null, which is not 0, so the entry stays hidden.
            return newsItem.disableDelete != 1 && shareData?.newsDetail?.politicalOption == 0
        }

        // For other article types, position 172 always allows the entry; otherwise only
        // articleType "4" does.
        val shareFrom = position
        if (shareFrom == 172) {
            return true
        }
        return newsItem.articleType == "4"
    }

    override fun isOptionVisible(shareItem: ShareMenuItem?): Boolean {
        return true
    }

    override fun isChannelVisible(channel: Int): Boolean {
        return false
    }

    /**
     * Not disabled; handleShareResult processes code 74.
     */
    override fun isOptionDisabled(shareItem: ShareMenuItem?): Boolean {
        return false
    }
}
