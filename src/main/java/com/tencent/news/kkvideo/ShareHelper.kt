/*
 * Shares an article through a single ShareDialog chosen at construction. The dialog comes from the
 * context when the context is a ShareDialogHolder holding a dialog; otherwise the
 * ShareDialogFactory service creates one. perform runs doShare and then doShareLater. doShare
 * configures the dialog from the current article and starts the share flow, and doShareLater shows
 * the dialog at the stored view with the current share type. setShareId and setShareType only take
 * effect if they are called before perform.
 */
package com.tencent.news.kkvideo

import android.content.Context
import android.view.View
import com.tencent.news.artical_action.BaseArticleAction
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogFactory
import com.tencent.news.share.utils.ShareThumbUtils

open class ShareHelper(context: Context, v: View?) : BaseArticleAction() {
    val context: Context
    private var view: View?
    private var shareType: Int = 0
    private val shareDialog: ShareDialog
    private var shareId: String? = null

    init {
        this.context = context
        view = v
        // This is the default type that doShareLater passes to showAtView unless setShareType
        // replaces it.
        shareType = 130
        // Built once here, so every later call on this helper works on the same dialog instance.
        shareDialog = createShareDialog()
    }

    open fun getShareItemIds(item: Item): Array<String>? {
        return ShareThumbUtils.buildThumbArray(item, null)
    }

    fun getShareDialog(): ShareDialog {
        return shareDialog
    }

    fun createShareDialog(): ShareDialog {
        val shareDialog: ShareDialog?
        val activity = context as? ShareDialogHolder
        shareDialog = activity?.shareDialog
        return shareDialog ?: Services.call(ShareDialogFactory::class.java).createDialog(context)
    }

    fun getView(): View? {
        return view
    }

    fun setView(view: View?) {
        this.view = view
    }

    open fun doShareLater() {
        shareDialog.showAtView(context, shareType, view)
    }

    override fun perform() {
        doShare()
        doShareLater()
    }

    fun setShareType(shareType: Int) {
        this.shareType = shareType
    }

    fun setShareId(shareId: String?) {
        this.shareId = shareId
    }

    open fun doShare() {
        val item = article
        if (item != null) {
            // The same array is applied both as hidden options and as excluded options.
            val hideItems = getShareItemIds(item) as Array<String?>?
            shareDialog.setHiddenOptions(hideItems)
            shareDialog.setExcludedOptions(hideItems)

            val token = VideoItemUtils.getItemId(item)
            // Stays null unless setShareId was called first.
            shareDialog.setPageArea(shareId)
            shareDialog.showShareWithCallback(token, null, item, ItemStaticMethod.getPageJumpType(item), source, null)
        }
    }
}
