/*
 * Offers a "识别二维码" entry (type 69) when the share data carries a QR-decoded image url. When that
 * entry is chosen, it opens the url in the web detail page, closes the dialog and records the
 * choice. The url travels from ShareData through buildDetailBundle into an Item parcelled into the
 * route bundle. Subclasses can override createDetailItem to supply a different Item.
 */
package com.tencent.news.share

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.utils.theme.ThemeSettingsHelper

@Service(service = ShareChannelListener::class, singleton = false, implName = "shareHandlerDownloadPic")
open class QrCodeShareHandler : AbstractShareHandler() {
    override fun handleShareResult(shareType: Int, success: Boolean, data: ShareData): Boolean {
        val qrDecodeImageUrl: String?
        if (shareType == 69) {
            qrDecodeImageUrl = data.qrDecodeImageUrl
            // An empty or null url leaves type 69 unclaimed and returns false. A non-empty url
            // returns true even when no dialog is attached.
            if (!qrDecodeImageUrl.isNullOrEmpty()) {
                val shareItem2: ShareDialogController? = shareItem
                if (shareItem2 != null) {
                    val shareItem2Ext2: ShareDialogController? = shareItem
                    if (shareItem2Ext2 != null) {
                        val context: Context? = shareItem2Ext2.context
                        // Navigation needs a context and a url starting with "http". Any other url
                        // skips navigation but still dismisses the dialog and records the
                        // "qr"/"pic_widget" selection.
                        if (context != null && qrDecodeImageUrl.startsWith("http")) {
                            val bundle: Bundle = buildDetailBundle(data)
                            RouterFacade.requestFromString(context, "/newsdetail/web/item/detail").setBundle(bundle).navigate()
                        }
                    }
                    shareItem2.dismiss()
                    shareItem2.applyShareSelection(shareType, success, shareItem2.shareItem, "qr", "pic_widget", false)
                }
                return true
            }
        }
        return false
    }

    override fun handleBatchShare(shareType: Int, toItems: MutableList<ShareMenuItem>, data: ShareData?): Boolean {
        if (needsQrDecode(shareType, data)) {
            // The subtitle is set to "em_qrcode" on the menu item.
            toItems.add(ShareMenuItem(69, "识别二维码", ResourceIdTable.iconQrCode, AttrRes2.attrGroup4Sub6, ShareIconRes.shareIconResId).setSubTitle("em_qrcode"))
            return true
        }
        return false
    }

    fun needsQrDecode(shareType: Int, data: ShareData?): Boolean {
        if (data == null) return false
        return if (shareType == 69) {
            val qrDecodeImageUrl: String? = data.qrDecodeImageUrl
            // Uses isBlank, which is stricter than the isNullOrEmpty check in handleShareResult.
            // For example, a url of "   " adds no menu entry here, yet it would be claimed if it
            // reached handleShareResult.
            !(qrDecodeImageUrl == null || qrDecodeImageUrl.isBlank())
        } else false
    }

    fun buildDetailBundle(data: ShareData): Bundle {
        val item: Item = createDetailItem()
        // The night-mode parameter is appended to the url. The same derived url also becomes the
        // share url, while the share title stays empty.
        item.setUrl(ThemeSettingsHelper.getInstance().appendNightModeParam(data.qrDecodeImageUrl))
        item.setShareTitle("")
        item.setShareUrl(ThemeSettingsHelper.getInstance().appendNightModeParam(data.qrDecodeImageUrl))
        val bundle: Bundle = Bundle()
        bundle.putParcelable("com.tencent.news.detail", item)
        // In-page sharing is turned off for the opened page, and an empty string is stored under
        // the newsdetail key.
        bundle.putBoolean("is_share_support", false)
        bundle.putString("com.tencent.news.newsdetail", "")
        return bundle
    }

    /**
     * Returns a fresh Item each call so that buildDetailBundle can mutate it freely.
     */
    open fun createDetailItem(): Item {
        return Item()
    }

    /**
     * This handler never adds a channel, always shows its option and never disables it.
     */
    override fun isChannelVisible(shareType: Int): Boolean {
        return false
    }

    override fun isOptionVisible(menuItem: ShareMenuItem?): Boolean {
        return true
    }

    override fun isOptionDisabled(menuItem: ShareMenuItem?): Boolean {
        return false
    }
}
