/*
 * Launches a poster share: once the QR code plugin has loaded, a poster card view is built for the
 * item and shown in the screen-capture helper's share dialog.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.share.model.ShareData
import com.tencent.news.utils.qrcode.QrCodeHelper

object PosterShareLauncher {
    /**
     * 海报分享入口
     */
    fun sharePoster(context: Context, item: Item?) {
        // With no share helper for this context nothing happens, and the plugin load is never
        // started.
        val shareHelper = ScreenCaptureHelper2.fromContext(context) ?: return
        QrCodeHelper.loadPluginThen(context) {
            addPosterToShare(context, shareHelper, item)
        }
    }

    private fun addPosterToShare(
        context: Context,
        shareHelper: ScreenCaptureHelper2,
        item: Item?
    ) {
        val posterView = PosterShareViewFactory.createCardView(context, 13)
        posterView.setData(item)
        shareHelper.showShareDialog(posterView as View, ShareData())
    }
}
