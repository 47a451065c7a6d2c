/*
 * Handles the cast channel, id 37, inside the share dialog. handleBatchShare adds the cast menu
 * item when the dialog's reportCallback accepts the item. The click then reaches
 * handleShareResult, which stops paid or locked items with a toast; otherwise it passes the item
 * on, records the choice and closes the dialog. Because it is registered as a non-singleton
 * ShareChannelListener, each lookup gets its own instance.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.cast

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.font.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.R
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.ShareIconRes
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.share.sharedialog.ShareSheetDialog
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.news.vip.api.interfaces.ColumnStateApi

@Service(
    service = ShareChannelListener::class,
    singleton = false,
    implName = "shareHandlerVideoCast"
)
class CastShareHandler : AbstractShareHandler() {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2425, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * 只处理当前项对应的 channel 点击
     */
    override fun handleShareResult(channelId: Int, isSuccess: Boolean, data: ShareData): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2425, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, channelId, isSuccess, data) as Boolean
        }

        // Any other channel returns false so it is left to other handlers; 37 is the id of the
        // option built in createCastShareOption.
        if (channelId != 37) {
            return false
        }

        val item = data.newsItem

        // canCastItem is true for paid or locked items, so this branch stops the cast for them: it
        // shows the purchase hint, closes the dialog and still returns true to mark the click as
        // consumed.
        if (canCastItem(item)) {
            ToastHelper2.getInstance().showShort("付费视频购买后可投屏")
            // dismiss shareDialog
            shareItem?.dismiss()
            return true
        }

        (shareItem as? ShareSheetDialog)?.reportCallback?.onShareItem(item)

        shareItem?.applyShareSelection(channelId, isSuccess, data.newsItem, "cast", "common", false)
        // dismiss shareDialog
        shareItem?.dismiss()
        return true
    }

    override fun handleBatchShare(channelId: Int, options: MutableList<ShareMenuItem>, data: ShareData?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2425, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, channelId, options, data) as Boolean
        }

        if (channelId != 37) {
            return false
        }

        // The option is added only if the dialog is a ShareSheetDialog whose reportCallback
        // returns true for the item; a missing dialog, a missing callback or a false answer each
        // return false and leave options unchanged.
        val newsItem = data?.newsItem
        if ((shareItem as? ShareSheetDialog)?.reportCallback?.canShareItem(newsItem) != true) {
            return false
        }
        options.add(createCastShareOption())

        return true

    }

    internal fun canCastItem(item: com.tencent.news.model.pojo.Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2425, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, item) as Boolean
        }
        // An item is blocked from casting when the column pay service marks it as a pay item or
        // the column state service marks it locked; the second service is consulted only if the
        // first check is not true.
        val isPayItem = isTrue(Services.get(ColumnPayApi::class.java)?.isPayItem(item)) ||
                isTrue(Services.get(ColumnStateApi::class.java)?.isLockedItem(item))

        return isPayItem
    }

    /**
     * 投屏
     */
    internal fun createCastShareOption(): ShareMenuItem {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2425, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as ShareMenuItem
        }
        // Channel id 37 links this option to the checks in handleShareResult and handleBatchShare;
        // subTitle carries the string em_cast_screen.
        return ShareMenuItem(
            37,
            "投电视",
            R.string.share_icon_font_cast,
            AttrRes2.attrGroup4Sub6,
            ShareIconRes.shareIconResId
        ).apply {
            subTitle = "em_cast_screen"
        }
    }

    override fun isOptionVisible(item: ShareMenuItem?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2425, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, item) as Boolean
        }
        return true
    }

    override fun isChannelVisible(channelId: Int): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2425, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, channelId) as Boolean
        }
        return false
    }

    override fun isOptionDisabled(item: ShareMenuItem?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2425, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this, item) as Boolean
        }
        return false
    }
}
