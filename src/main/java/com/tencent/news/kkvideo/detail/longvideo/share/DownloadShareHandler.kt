package com.tencent.news.kkvideo.detail.longvideo.share

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.utils.tip.ToastHelper2

@Service(implName = "shareHandlerDownload", service = ShareChannelListener::class, singleton = false)
class DownloadShareHandler : AbstractShareHandler() {

    override fun isChannelVisible(channel: Int): Boolean = false

    override fun isOptionVisible(item: ShareMenuItem?): Boolean = true

    override fun isOptionDisabled(item: ShareMenuItem?): Boolean = false

    override fun handleBatchShare(type: Int, selectedItems: MutableList<ShareMenuItem>, data: ShareData?): Boolean = false

    override fun handleShareResult(type: Int, isSuccess: Boolean, data: ShareData): Boolean {
        if (type == 90) {
            if (DownloadChecker.isDownloadable(data.newsItem)) {
                // When shareItem is null, no selection is applied and nothing is dismissed.
                shareItem?.applyShareSelection(type, isSuccess, data.newsItem, "download", "common", false)
            } else {
                ToastHelper2.getInstance().showWithDuration("应版权方要求，该视频暂不支持下载", 0)
            }
            // Dismissal runs on both branches, so the menu closes even when the download is
            // refused.
            shareItem?.dismiss()
            return true
        }
        return false
    }
}
