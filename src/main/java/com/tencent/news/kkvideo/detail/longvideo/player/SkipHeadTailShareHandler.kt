package com.tencent.news.kkvideo.detail.longvideo.player

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.ShareIconRes
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem

@Service(
    implName = "shareHandlerSkipHeadTail",
    service = ShareChannelListener::class, singleton = false
)
class SkipHeadTailShareHandler : AbstractShareHandler() {
    /**
     * Adds the skip toggle to the menu only for menu id 92. Its attribute reflects the current
     * setting.
     */
    override fun handleBatchShare(id: Int, supportItems: MutableList<ShareMenuItem>, shareData: ShareData?): Boolean {
        if (id != 92) {
            return false
        }

        val shareItem = ShareMenuItem(
            92,
            "跳过片头尾",
            ResourceIdTable.skipHeadTailString,
            if (isSkipEnabled()) {
                AttrRes2.shareItemActiveColor
            } else {
                AttrRes2.attrGroup4Sub6
            },
            ShareIconRes.shareIconResId
        )
        supportItems.add(shareItem)

        return true
    }

    /**
     * The toggle is never shown as a normal share channel, and it never shares content.
     */
    override fun isChannelVisible(channelId: Int): Boolean = false
    override fun isOptionVisible(item: ShareMenuItem?): Boolean = false

    /**
     * Always true for this entry. The toggle itself happens in handleShareResult.
     */
    override fun isOptionDisabled(item: ShareMenuItem?): Boolean {
        return true
    }

    override fun handleShareResult(channelId: Int, isDialogShowing: Boolean, shareData: ShareData): Boolean {
        if (channelId == 92) {
            // Flips the stored setting and notifies listeners with the new value. It then
            // dismisses the menu.
            val skip = !isSkipEnabled()
            setSkipEnabled(skip)
            onSkipToggled(skip)
            shareItem?.dismiss()
            return true
        }
        return false
    }
}
