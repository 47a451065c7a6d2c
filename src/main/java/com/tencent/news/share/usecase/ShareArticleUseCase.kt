/*
 * Opens the share dialog for a news item anchored to a view; a null item does nothing. The dialog
 * comes from the hosting context when that context is a ShareDialogHolder whose shareDialog is a
 * ShareDialogController; otherwise a new controller is built on the view's context. It is set up
 * with the item, its page jump type, the detail and the full-screen and favor flags, then given a
 * callback and the option lists from ShareThumbUtils. Only after all of this is showAt posted
 * through SchedulerDispatch. Each option the user picks reaches the optional favor listener
 * through handleShareCallback.
 */
package com.tencent.news.share.usecase

import android.view.View
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.share.ShareActionListener
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.utils.ShareThumbUtils

class ShareArticleUseCase {
    fun invoke(
        anchorView: View,
        item: Item?,
        channel: String? = null,
        newsDetail: SimpleNewsDetail? = null,
        pageId: String,
        popType: Int,
        subType: Int,
        favor: ShareActionListener? = null,
        isFullScreen: Boolean = true,
        isFavorEnable: Boolean = true
    ) {
        if (item == null) return
        // A context that is not a ShareDialogHolder, or a holder whose dialog has another type,
        // falls through to a new controller, so settings made earlier on a shared dialog are lost.
        val holder = anchorView.context as? ShareDialogHolder
        val shareDialog = holder?.shareDialog as? ShareDialogController
            ?: ShareDialogController(anchorView.context)
        shareDialog.setShareItemInfo(item, ItemStaticMethod.getPageJumpType(item))
        shareDialog.setNewsDetail(newsDetail)
        shareDialog.setFullScreen(isFullScreen)
        shareDialog.setFavorEnabled(isFavorEnable)

        // The same array feeds both setExcludedOptions and setHiddenOptions below.
        val types = ShareThumbUtils.buildThumbArray(item, null)
        shareDialog.showShareWithCallback(channel, newsDetail, item, "", pageId) { option, shareTo ->
            handleShareCallback(favor, shareDialog, option, shareTo)
        }
        shareDialog.setExcludedOptions(types)
        shareDialog.setHiddenOptions(types)

        // The show call is posted only after every setter above has run, including the two made
        // after showShareWithCallback.
        SchedulerDispatch.postAsync {
            shareDialog.showAt(anchorView.context, popType, anchorView, subType, item.commentid)
        }
    }

    private fun handleShareCallback(
        favor: ShareActionListener?,
        shareDialog: ShareDialogController,
        option: Int,
        shareTo: String?
    ) {
        // With no listener, the selection only decides whether the dialog is dismissed.
        if (null != favor) {
            favor.onActionSelected(option, shareTo)
        }
        // 这几种操作完成后关闭分享弹窗
        if (option == 46 || option == 47 || option == 94) {
            shareDialog.dismiss()
        }
    }
}
