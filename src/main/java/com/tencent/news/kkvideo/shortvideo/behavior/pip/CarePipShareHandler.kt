/*
 * Adds a picture-in-picture entry with channel id 93 to the share sheet and handles its selection.
 * handleBatchShare adds the entry only when the dialog's extraListener reports it can handle the
 * item. handleShareResult then hands the item to that listener, records the selection under "pip"
 * and "common", and dismisses the dialog. Returning true claims channel 93; false leaves every
 * other channel to other handlers.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.pip

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.R
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.ShareIconRes
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.share.sharedialog.ShareSheetDialog

/**
 * 分享面板中的小窗播放入口
 */
@Service(
    implName = "shareHandlerCarePip",
    singleton = false,
    service = ShareChannelListener::class
)
class CarePipShareHandler : AbstractShareHandler() {

    override fun handleShareResult(channel: Int, success: Boolean, shareData: ShareData): Boolean {
        if (channel == 93) {
            val item = shareData.newsItem

            // Only a ShareSheetDialog exposes extraListener. For other dialog types the selection
            // is still recorded and the dialog still closes.
            val shareSheetDialogPip = shareItem
            if (shareSheetDialogPip is ShareSheetDialog) {
                shareSheetDialogPip.extraListener?.handleItem(item)
            }

            shareItem?.applyShareSelection(channel, success, shareData.newsItem, "pip", "common", false)
            shareItem?.dismiss()
            return true

        }
        return false
    }

    override fun handleBatchShare(channel: Int, items: MutableList<ShareMenuItem>, shareData: ShareData?): Boolean {
        if (channel == 93) {
            val item = shareData?.newsItem
            val shareSheetDialog = shareItem as? ShareSheetDialog
            // This is null when there is no ShareSheetDialog or no listener, and then the entry is
            // not added.
            val canHandle = shareSheetDialog?.extraListener?.canHandle(item)
            if (canHandle == true) {
                // The created item uses id 93, the same channel that handleShareResult checks.
                items.add(createPipShareChannel())
                return true
            }
        }
        return false
    }

    override fun isOptionVisible(item: ShareMenuItem?): Boolean = true

    /**
     * Never listed through the channel check; the entry appears only through handleBatchShare.
     */
    override fun isChannelVisible(channel: Int): Boolean = false

    override fun isOptionDisabled(item: ShareMenuItem?): Boolean = false

    private fun createPipShareChannel() =
        ShareMenuItem(
            93, "小窗播放", R.string.share_pip_icon,
            R.color.share_pip_icon_color,
            ShareIconRes.shareIconResId
        ).apply { subTitle = "em_video_small" }
}
