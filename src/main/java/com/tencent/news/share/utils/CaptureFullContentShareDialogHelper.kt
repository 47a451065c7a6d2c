/*
 * Decides whether a detail can be shared as one long image and, if so, builds that image.
 * doFullContentShare shows a loading view, gets a capture web view from DetailActionApi, assembles
 * title, head, body, rear and QR parts into a full-content view, and attaches that view invisibly
 * to the window's decor view. When the QR bottom is ready, a repeating check on
 * TaskBridge.dispatcher waits until every detail image is cached or the timeout passes. After a
 * further second the view is drawn to a bitmap and handed to the share dialog. pendingPreviewCheck
 * is the only shared state, and cancelPreviewCheck stops the polling from outside.
 */
package com.tencent.news.share.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.detail.interfaces.DetailActionApi
import com.tencent.news.detail.interfaces.DetailLifecycleListener
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.job.image.utils.ImageBitmapUtils
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.PopUpDialog
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.ShareIconIds
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.share.capture.view.CaptureFullContentView
import com.tencent.news.share.capture.view.CaptureLoadingView
import com.tencent.news.share.capture.view.CaptureRearView
import com.tencent.news.share.capture.view.NewsDetailCaptureFullContentView
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.api.interfaces.ColumnPayApi

/**
 * Returns false at the first failing check, in this order: missing item or data, the feature
 * switched off, a VIP share, or a column that can show its pay prompt. If the ColumnPayApi service
 * is absent, the pay check is skipped because null never equals true. Share types 191 and 192 are
 * then allowed, and every other type depends on PosterShareHelper.
 */
internal fun canShareFullContent(item: Item?, shareData: ShareData?, shareType: Int): Boolean {
    if (item == null || shareData == null || isFullContentDisabled(shareData)) {
        return false
    }

    if (ShareVipChecker.isVipShareItem(shareData)) {
        return false
    }

    val columnPayService = Services.get(ColumnPayApi::class.java)
    if (columnPayService?.canShowPay(columnPayService.getDetail(item)) == true) {
        return false
    }

    return when (shareType) {
        191, 192 -> true
        else -> PosterShareHelper.canShareNormalNewsPoster(item)
    }
}

/**
 * True when poster sharing is blocked for the detail or the remote switch is off, so either one
 * alone disables the feature.
 */
fun isFullContentDisabled(shareData: ShareData?): Boolean {
    return PosterShareHelper.isPosterShareBlocked(shareData?.newsDetail) ||
        !RemoteValueConfig.enableFullContentShare()
}

internal fun doFullContentShare(context: Context?, shareData: ShareData?, shareType: Int) {
    // If the item clone, the channel or the capture helper is missing, or the context holds no
    // ShareDialogController, the share ends silently before any view is added.
    val item = shareData?.newsItem?.clone() as? Item ?: return
    val channel = shareData.channelId ?: return
    val helper = ScreenCaptureHelper2.fromContext(context) ?: return
    val shareDialog = (context as? ShareDialogHolder)?.shareDialog as? ShareDialogController ?: return
    item.setCloseAllAd("1")
    // The loading view stays on the decor view until showCapturedPreview removes it after the
    // share dialog opens.
    val captureLoadingView = CaptureLoadingView(context).also(::addViewToRootCentered)
    val isQa = shareType == 191 || shareType == 192
    val fullContentView = if (isQa) CaptureFullContentView(context) else NewsDetailCaptureFullContentView(context)
    val rearView = CaptureRearView(context)
    Services.get(DetailActionApi::class.java)?.showActionDialog(
        context,
        item,
        channel,
        shareData.newsDetail,
    ) { captureWebView, isAutoChanged ->
        val webView = captureWebView as? View ?: return@showActionDialog
        // The callback can run again for the same web view; then only the rear view is refreshed,
        // so the card is not assembled twice.
        if (fullContentView.isBodyContain(webView)) {
            fullContentView.updateRearView(item, isAutoChanged, rearView)
            return@showActionDialog
        }

        addItemTitleView(fullContentView, item, isQa)
        fullContentView.addHeadView(item, channel, shareData.newsDetail, isQa)
        fullContentView.addMainContent(webView)
        fullContentView.addRearView(item, isAutoChanged, rearView)
        // Runs once the QR bottom is ready. The card is attached at alpha 0 so it lays out and
        // loads images unseen. The preview follows whether polling ended ready or timed out,
        // because this lambda ignores the result flag.
        fullContentView.addQrBottomView(item, isQa) {
            addViewToRootCentered(fullContentView)
            fullContentView.alpha = 0f
            pollCaptureReady(item = item, timeoutMs = getMaxCaptureTimeout()) {
                showPreviewDialog(
                    captureWebView,
                    fullContentView,
                    shareDialog,
                    helper,
                    shareData,
                    captureLoadingView,
                )
            }
        }
        fullContentView.showCardStyle()
    }
}

/**
 * Holds the check that was posted or ran most recently; cancelPreviewCheck removes only that
 * one.
 */
private var pendingPreviewCheck: Runnable? = null

/**
 * Remote value in milliseconds, 5000 when unset.
 */
private fun getMaxCaptureTimeout(): Long =
    RDConfig.getInt("full_content_screen_capture_max_timeout", 5000).toLong()

/**
 * Removes only the check stored in pendingPreviewCheck; it does not touch the delayed call posted
 * by showPreviewDialog.
 */
fun cancelPreviewCheck() {
    TaskBridge.dispatcher.removeCallbacks(pendingPreviewCheck)
}

// Re-checks every intervalMs until all detail images are cached or timeoutMs has passed.
private fun pollCaptureReady(
    item: Item?,
    intervalMs: Long = 200,
    timeoutMs: Long = 5000,
    onResult: (Boolean) -> Unit,
) {
    // The start time is fixed once, so every repost measures elapsed time from the first check.
    val startTime = System.currentTimeMillis()
    pendingPreviewCheck = object : Runnable {
        override fun run() {
            pendingPreviewCheck = this
            checkPreviewReady(item, onResult, startTime, timeoutMs, intervalMs)
        }
    }
    // The first check is posted without delay, so an item whose images are already cached moves on
    // at once.
    TaskBridge.dispatcher.post(pendingPreviewCheck)
}

/**
 * A null or blank title adds no title view; the flag passed on is isQaCard itself.
 */
private fun addItemTitleView(fullContentView: CaptureFullContentView, item: Item, isQaCard: Boolean) {
    if (isQaCard) {
        item.qaInfo.questionTitle
            ?.takeIf { it.isNotBlank() }
            ?.let { fullContentView.addTitleView(it, true) }
    } else {
        item.title
            ?.takeIf { it.isNotBlank() }
            ?.let { fullContentView.addTitleView(it, false) }
    }
}

private fun checkPreviewReady(
    item: Item?,
    onResult: (Boolean) -> Unit,
    startTime: Long,
    timeoutMs: Long,
    intervalMs: Long,
) {
    when {
        // Readiness is tested before the timeout, so a check that finds every image cached reports
        // true even after the limit has passed.
        areImagesReady(item) -> {
            cancelPreviewCheck()
            LogFacade.warnMessage("SCREEN_CAPTURE", "checkAndShowPreviewDialog 检查通过")
            onResult(true)
        }

        // The comparison is strict: with a 5000 ms limit, a check at exactly 5000 ms elapsed still
        // reposts.
        System.currentTimeMillis() - startTime > timeoutMs -> {
            cancelPreviewCheck()
            LogFacade.error("SCREEN_CAPTURE", "checkAndShowPreviewDialog 超时 直接出")
            onResult(false)
        }

        else -> {
            LogFacade.warnMessage("SCREEN_CAPTURE", "checkAndShowPreviewDialog 轮询 接着检查")
            // Reposts the running check, which stored itself before checking, so
            // cancelPreviewCheck cancels the check that ran most recently.
            TaskBridge.dispatcher.postDelayed(pendingPreviewCheck, intervalMs)
        }
    }
}

private fun areImagesReady(item: Item?): Boolean {
    // all() on an empty list is true, so an item with no detail images passes on the first check.
    return ItemClassifier.getDetailImgList(item).all { imgSrc ->
        ImageBitmapUtils.loadCachedBitmap(imgSrc) != null
    }
}

/**
 * Requests the same image list that areImagesReady later looks up with loadCachedBitmap.
 */
fun preloadImages(item: Item?) {
    ItemClassifier.getDetailImgList(item).forEach { imgSrc ->
        ImageBitmapUtils.preloadShareImage(imgSrc, "", "fullContentShare")
    }
}

/**
 * Appends the full-content poster entry at the end of the given menu list.
 */
fun addFullContentShareEntry(items: ArrayList<ShareMenuItem>) {
    items.add(
        ShareMenuItem(
            107,
            ShareIconIds.shareIconSlot11,
            "全文海报"
        ).setSubTitle("em_share_fulltext_image")
    )
}

private fun showPreviewDialog(
    captureWebView: DetailLifecycleListener,
    fullContentView: CaptureFullContentView,
    shareDialog: ShareDialogController,
    helper: ScreenCaptureHelper2,
    shareData: ShareData,
    captureLoadingView: CaptureLoadingView,
) {
    // Waits a fixed 1000 ms on the main thread after polling ends before the card is drawn.
    AppUtil.postToMainThreadDelayed(
        {
            showCapturedPreview(
                fullContentView,
                shareDialog,
                shareData,
                helper,
                captureLoadingView,
                captureWebView
            )
        },
        1000L
    )
}

private fun showCapturedPreview(
    fullContentView: CaptureFullContentView,
    shareDialog: ShareDialogController,
    shareData: ShareData,
    helper: ScreenCaptureHelper2,
    captureLoadingView: CaptureLoadingView,
    captureWebView: DetailLifecycleListener,
) {
    // The card was attached at alpha 0 for polling, so it must be made opaque before it is drawn
    // into the bitmap.
    fullContentView.alpha = 1f
    TextSizeHelper.applyTextSizeToGroup(fullContentView)
    // The card is detached from the decor view before capture, so captureViewBitmap sizes it with
    // its own measure and layout calls.
    removeFromParent(fullContentView)
    // Example: with a 1080 px screen and a 24 px margin, the image is 1080 - 48 = 1032 px wide.
    val captureWidth = ScreenUtils2.getScreenWidth(fullContentView.context) -
        getDimenPixels(ResourceIds.fullContentCaptureMargin) * 2
    fullContentView.showCaptureImage(fullContentView.captureViewBitmap(captureWidth), captureWidth) {
        // Runs after the captured image is shown. It sets the dialog's doodle theme, marks the
        // news item as long content and opens the share dialog. Then it removes the loading view
        // and detaches the capture web view.
        shareDialog.shareData.doodleTheme = 4
        ItemClassifier.setFormLongContent(shareData.newsItem, true)
        helper.showShareDialog(fullContentView, shareDialog.shareData)
        removeFromParent(captureLoadingView)
        captureWebView.onDetach()
    }
}

private fun View.captureViewBitmap(targetWidth: Int): Bitmap {
    val screenWidth: Int = ScreenUtils2.getScreenWidth(context)
    // Width is capped at the screen width and height is unbounded, so the whole content is
    // measured as one tall view.
    measure(
        View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    val width = measuredWidth
    val height = measuredHeight
    val screenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        layout(0, 0, width, height)
        draw(canvas)
    }
    val newW = targetWidth
    // Keeps the aspect ratio. For example, a 1080 x 5000 capture scaled to 1032 px wide gives 1032
    // / 1080 * 5000 = 4777 px tall, with the fraction truncated.
    val newH = (newW * 1F / screenBitmap.width * screenBitmap.height).toInt()
    val resizeBitmap = Bitmap.createScaledBitmap(screenBitmap, newW, newH, true)
    if (!screenBitmap.isRecycled) {
        screenBitmap.recycle()
    }
    return resizeBitmap
}

private fun removeFromParent(view: View) {
    // Does nothing if no decor view is found for the view's context.
    ViewUtils.getWindowDecorView(view.context)?.removeView(view)
}

private fun addViewToRootCentered(view: View) {
    ViewUtils.getWindowDecorView(view.context)?.addView(
        view,
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also { it.gravity = Gravity.CENTER }
    )
}

/**
 * A null dialog binds nothing.
 */
fun bindSavePhotoAction(dialog: PopUpDialog?) {
    dialog?.createDoodle("savePhoto", SavePhotoCallback(dialog))
}
