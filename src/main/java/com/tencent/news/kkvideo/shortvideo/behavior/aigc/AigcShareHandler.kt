/*
 * Adds the share-menu entry for channel 95 and handles its selection. handleBatchShare appends the
 * entry only when AI share is enabled for the news item. On selection, handleShareResult sends an
 * AigcChatEvent through a dispatcher stored in the item's extra data, records the selection and
 * dismisses shareItem. Both methods return true only for channel 95, telling the caller the
 * channel was handled.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.aigc

import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.extension.isNotTrue
import com.tencent.news.handy.dispatcher.ViewGroupDispatcher
import com.tencent.news.kkvideo.shortvideov2.subpage.AigcChatEvent
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.share.utils.isAiShareEnabled

@Service(service = ShareChannelListener::class,
    implName = "shareHandlerAigc",
    singleton = false
)
class AigcShareHandler : AbstractShareHandler() {
    override fun handleShareResult(channelId: Int, isCancel: Boolean, shareData: ShareData): Boolean {
        if (channelId == 95) {
            //点击AI边看边聊
            val dispatcher = (shareData.newsItem?.getExtraData("care_video_dispatcher") as? ViewGroupDispatcher)
            dispatcher?.sendEvent(AigcChatEvent(shareData.newsItem))
            shareItem?.applyShareSelection(channelId, isCancel, shareData.newsItem, "aigc_chat", "common", false)
            shareItem?.dismiss()
            return true
        }
        return false
    }

    override fun handleBatchShare(channelId: Int, items: MutableList<ShareMenuItem>, data: ShareData?): Boolean {
        if (channelId == 95) {
            // Unless the check returns true, the entry is left out and false is returned, so the
            // channel counts as not handled.
            if (isAiShareEnabled(data?.newsItem).isNotTrue()) {
                return false
            }
            items.add(createShareItem())
            return true
        }
        return false
    }

    private fun createShareItem(): ShareMenuItem {
        return ShareMenuItem(95, ShortVideoImageRes.iconRes, "AI边看边聊").apply {
            subTitle = "em_news_sis"
        }
    }

    override fun isOptionVisible(item: ShareMenuItem?): Boolean {
        return true
    }

    /**
     * False for every channel id. isOptionVisible shows every option and isOptionDisabled disables
     * none.
     */
    override fun isChannelVisible(channelId: Int): Boolean {
        return false
    }

    override fun isOptionDisabled(item: ShareMenuItem?): Boolean {
        return false
    }
}
