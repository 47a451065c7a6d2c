/*
 * Fetches the popup video from the resource hub by the item's resource id. preload only
 * prefetches, while loadVideoResource fetches the video and passes its file path to the caller
 * through VideoResLoadCallback. Because loadVideoResource is overridden, the inherited showDialog
 * reaches the fetch through it.
 */
package com.tencent.news.ui.read24hours.hotdialog.logic

import android.os.Bundle
import android.view.View
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.ui.read24hours.hotdialog.HotDialogController
import com.tencent.news.ui.read24hours.hotdialog.getResId
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.ResLoadError

object HotVideoPreloader : VideoPreloader {
    override fun preload(item: Item) {
        HotDialogController.log("预加载每日一图视频弹窗视频资源")
        resolveHub().prefetchResource(getResId(item), null)
    }

    override fun loadVideoResource(item: Item, view: View, callback: Function1<Bundle, kotlin.Unit>) {
        val resId = getResId(item)
        resolveHub().fetchResource(resId, VideoResLoadCallback(callback, resId))
    }

    // Hands the local path of the downloaded video to the callback once the resource is ready.
    class VideoResLoadCallback(
        private val callback: (Bundle) -> kotlin.Unit,
        private val resId: String
    ) : LoadCallback {
        override fun onComplete(success: Boolean, resItem: ResHubItem?, error: ResLoadError) {
            if (!success) {
                LogFacade.error(
                    "HotVideoDialogLogic",
                    "Load Res Fail. Error: ${error.code()}, ${error.message()}"
                )
            }
            // The callback runs whenever a resource item comes back, even after the failure log
            // above. With a null item, only a log line is written and the callback is never
            // invoked.
            resItem?.let {
                HotDialogController.log("每日一图视频弹窗视频准备完毕")
                val bundle = Bundle()
                bundle.putString("resPath", "file://${it.getResPath()}${resId}_1.mp4")
                callback(bundle)
            } ?: HotDialogController.log("每日一图视频弹窗视频下载失败")
        }
    }
}
