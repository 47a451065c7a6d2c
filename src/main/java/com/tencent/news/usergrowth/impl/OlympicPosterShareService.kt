/*
 * Opens a share dialog that shows a generated poster card for an item, and shows a toast when it
 * cannot. shareOlympicCard configures the share dialog controller owned by the context, builds the
 * card view from the poster info and item, reports an exposure, then passes the card and share
 * data to a screen capture helper that shows the dialog. It returns false, with no exposure
 * reported, when the context is not a ShareDialogHolder, its dialog is not a
 * ShareDialogController, or no capture helper exists. shareOlympicCardOrShowFailure turns that
 * false into the toast.
 */
package com.tencent.news.usergrowth.impl

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.usergrowth.api.GrowthMarker
import com.tencent.news.usergrowth.api.model.OlympicPosterInfo
import com.tencent.news.usergrowth.report.reportOlympicPosterExpose
import com.tencent.news.usergrowth.view.OlympicGamesSharingCardView
import com.tencent.news.utils.tip.ToastHelper2

@Service(service = GrowthMarker::class)
class OlympicPosterShareService : GrowthMarker {

    fun shareOlympicCard(context: Context, info: OlympicPosterInfo?, item: Item, channelId: String?): Boolean {
        if (context !is ShareDialogHolder) return false
        val shareDialogController = (context.shareDialog as? ShareDialogController) ?: return false
        val thumbs = ShareThumbUtils.buildThumbArray(item, null)
        // The same thumb array is given both as hidden and as excluded options.
        shareDialogController.setHiddenOptions(thumbs)
        shareDialogController.setExcludedOptions(thumbs)
        shareDialogController.setShareItemInfo(item, item.getPageJumpType())
        shareDialogController.setChannelId(channelId)
        shareDialogController.shareData?.doodleTheme = 2
        // If no capture helper is found, the controller settings made above stay applied even
        // though false is returned.
        val screenCaptureHelper = ScreenCaptureHelper2.fromContext(context) ?: return false
        val olympicGamesSharingCardView = OlympicGamesSharingCardView(context)
        olympicGamesSharingCardView.setData(info, item, shareDialogController)
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the card sizes itself in both directions.
        olympicGamesSharingCardView.layoutParams = ViewGroup.LayoutParams(-2, -2)
        shareDialogController.shareData.ideaType = "olympic"
        // The exposure is reported only here, after every early return, so a failed share is never
        // counted.
        reportOlympicPosterExpose(item)
        screenCaptureHelper.showShareDialog(olympicGamesSharingCardView, shareDialogController.shareData)
        return true
    }

    fun showShareFailedTip() {
        ToastHelper2.getInstance().showIfEnabled("分享失败")
    }

    fun shareOlympicCardOrShowFailure(context: Context, info: OlympicPosterInfo?, item: Item, channelId: String?) {
        if (!shareOlympicCard(context, info, item, channelId)) {
            showShareFailedTip()
        }
    }
}
