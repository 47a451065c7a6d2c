/*
 * Base for operators whose button opens a share sheet. buildShareDialog reuses the sheet held by a
 * ShareDialogHolder context when that sheet is a ShareSheetDialog, and otherwise creates one. It
 * then fills the sheet from the current item and shows it. On dismiss, the sheet is unregistered
 * and onDialogDismiss is called for subclasses. The class is also a ShareDismissListener, and
 * findContextInfoProvider registers the operator itself on the sheet. Apart from the redirector
 * check, both dismiss hooks have empty default bodies.
 */
package com.tencent.news.superbutton.operator

import android.content.DialogInterface
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.ShareDismissListener
import com.tencent.news.share.sharedialog.ShareSheetDialog
import com.tencent.news.share.utils.ShareThumbUtils

abstract class ShareOperatorBase(params: ActionBarParams) :
    ButtonOperatorBase(params), ShareDismissListener {

    init {
        val redirector = PatchRedirectCenter.getRedirector(15061, 1)
        redirector?.redirect(1, this, params)
    }

    companion object {
        /**
         * unRegister runs before onDialogDismiss, so the subclass hook sees a sheet that is
         * already unregistered.
         */
        private fun onShareDialogDismiss(
            dialog: ShareSheetDialog,
            operator: ShareOperatorBase,
            dialogInterface: DialogInterface
        ) {
            val redirector = PatchRedirectCenter.getRedirector(15061, 7)
            if (redirector != null) {
                redirector.redirect(7, dialog, operator, dialogInterface)
            } else {
                dialog.unRegister()
                operator.onDialogDismiss()
            }
        }
    }

    open fun onDialogDismiss() {
        val redirector = PatchRedirectCenter.getRedirector(15061, 6)
        if (redirector != null) {
            redirector.redirect(6, this)
        }
    }

    override fun onDismiss() {
        val redirector = PatchRedirectCenter.getRedirector(15061, 4)
        if (redirector != null) {
            redirector.redirect(4, this)
        }
    }

    fun buildShareDialog(): ShareSheetDialog {
        val redirector = PatchRedirectCenter.getRedirector(15061, 2)
        if (redirector != null) {
            return redirector.redirect(2, this) as ShareSheetDialog
        }
        // item is read once into a local, so every call below uses the same value. A null item
        // gives an empty vid.
        val item = item
        val jumpType = ItemStaticMethod.getPageJumpType(item)
        val dialog = getShareDialog4()
        dialog.setFavorEnabled(false)
        dialog.setVid(if (item == null) "" else item.getVideoVid())
        dialog.setShareItemInfo(item, jumpType)
        // One thumb array is passed as both the excluded and the hidden options.
        val thumbs = ShareThumbUtils.buildThumbArray(item, null)
        dialog.setExcludedOptions(thumbs)
        dialog.setHiddenOptions(thumbs)
        // showShare gets both the jump type derived from the item and pageJumpType, which holds
        // the channel from the last updateFrom.
        dialog.showShare(VideoItemUtils.getItemId(item), null, item, jumpType, pageJumpType)
        dialog.setDismissListener { dialogInterface ->
            onShareDialogDismiss(dialog, this, dialogInterface)
        }
        return dialog
    }

    fun findContextInfoProvider(dialog: ShareSheetDialog): IContextInfoProvider? {
        val redirector = PatchRedirectCenter.getRedirector(15061, 3)
        if (redirector != null) {
            return redirector.redirect(3, this, dialog) as IContextInfoProvider?
        }
        // As a side effect, this operator is set as the sheet's ShareDismissListener, so onDismiss
        // runs for that sheet.
        val infoProvider = IContextInfoProvider.Helper.find(context)
        dialog.setDismissListener(this)
        return infoProvider
    }

    fun getShareDialog4(): ShareSheetDialog {
        val redirector = PatchRedirectCenter.getRedirector(15061, 5)
        if (redirector != null) {
            return redirector.redirect(5, this) as ShareSheetDialog
        }
        val context = context
        // Reuses the holder's sheet only when it is a ShareSheetDialog; otherwise a new sheet is
        // built on the same context.
        if (context is ShareDialogHolder) {
            val dialog = context.shareDialog
            if (dialog is ShareSheetDialog) return dialog
        }
        return ShareSheetDialog(context)
    }
}
