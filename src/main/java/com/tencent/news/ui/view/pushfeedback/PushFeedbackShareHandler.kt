/*
 * Adds push feedback to the share menu as a service-registered handler, created anew for each
 * lookup. handleBatchShare appends a push-feedback menu item under channel id 170, only when
 * called for that id and PushFeedbackRules.shouldShowFeedback passes. handleShareResult handles
 * taps on that id: it dismisses the share panel, opens PushFeedbackDialogFragment with the
 * config's reason list and the article id, and records the selection. Both methods read the
 * article from ShareData's newsItem and newsDetail.
 */
package com.tencent.news.ui.view.pushfeedback

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.PushFeedbackConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem

/**
 * 推送负反馈 - 分享菜单处理器
 *
 * 提供两个扩展点：
 * 1. handleBatchShare - 满足条件时添加推送反馈菜单项
 * 2. handleShareResult - 当用户选择推送反馈时，显示反馈弹窗
 */
@Service(
    service = ShareChannelListener::class,
    implName = "shareHandlerPushFeedback",
    singleton = false
)
class PushFeedbackShareHandler : AbstractShareHandler() {

    companion object {
        // 推送反馈分享渠道 id
        private const val CHANNEL_PUSH_FEEDBACK = 170
    }

    override fun isChannelVisible(channelId: Int): Boolean = false

    override fun isOptionDisabled(item: ShareMenuItem?): Boolean = false

    override fun isOptionVisible(item: ShareMenuItem?): Boolean = true

    override fun handleBatchShare(
        channelId: Int,
        menuData: MutableList<ShareMenuItem>,
        shareData: ShareData?
    ): Boolean {
        if (shareData == null) return false
        val newsItem = shareData.newsItem
        // The channel is the item's schemeFrom; a null item gives a null channel, which fails
        // unless local debug mode is on.
        val shouldShow = PushFeedbackRules.shouldShowFeedback(
            item = newsItem,
            detail = shareData.newsDetail,
            channel = if (newsItem != null) newsItem.getSchemeFrom() else null
        )

        // shouldShow is computed for every channel id, but the item is added only for 170; true is
        // returned only when an item was added.
        if (CHANNEL_PUSH_FEEDBACK == channelId && shouldShow) {
            menuData.add(
                ShareMenuItem(
                    CHANNEL_PUSH_FEEDBACK,
                    "推送反馈",
                    ResourceIdTable.shareIconPushFeedback,
                    AttrRes2.shareIconAttr,
                    ResourceIds.shareIconPressedAttr
                ).setSubTitle("em_share_push_feedback")
            )
            return true
        }
        return false
    }

    override fun handleShareResult(
        channelId: Int,
        isCancel: Boolean,
        shareData: ShareData
    ): Boolean {
        // Returns false for any other id; for 170 it returns true whether or not the dialog
        // opened.
        if (CHANNEL_PUSH_FEEDBACK != channelId) return false
        val detail = shareData.newsDetail
        val item = shareData.newsItem
        val rules = PushFeedbackRules.instance

        // Only the config is checked again here; the config is then fetched a second time for the
        // dialog.
        if (rules.isFeedbackEnabled(item, detail)) {
            // The share panel is dismissed first, then the dialog opens, then the selection is
            // recorded with the push_feedback and common tags.
            shareItem?.dismiss()
            showPushFeedbackDialog(rules.getFeedbackConfig(item, detail), item)
            shareItem?.applyShareSelection(channelId, isCancel, item, "push_feedback", "common", false)
        }
        return true
    }

    /**
     * 显示推送反馈弹窗
     */
    fun showPushFeedbackDialog(config: PushFeedbackConfig?, item: Item?) {
        // With no context, the dialog is skipped and the caller still gets true.
        val ctx = context ?: return
        PushFeedbackDialogFragment.show(
            context = ctx,
            reasonList = config?.push_type_txt,
            newsId = item?.id
        )
    }
}
