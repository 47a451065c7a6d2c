/*
 * Handles the web dialog variant: preload prefetches the offline resource package found from the
 * item's web URL, and showDialog hands that URL to the callback in a Bundle at once, without
 * loading anything or using videoView.
 */
package com.tencent.news.ui.read24hours.hotdialog.logic

import android.os.Bundle
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.platform.bridge.parseResId
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.ui.read24hours.hotdialog.HotDialogController
import com.tencent.news.ui.read24hours.hotdialog.getWebUrl

object H5DialogLogic: VideoPreloader {
    override fun preload(item: Item) {
        HotDialogController.log("预加载每日一图H5弹窗web离线包资源")
        // 预下载H5资源
        val resId = parseResId(getWebUrl(item))
        // The prefetch is skipped when no resource id can be parsed from the URL.
        if(!resId.isNullOrEmpty()){
            resolveHub().prefetchResource(resId, null)
        }
    }

    override fun showDialog(
        item: Item,
        videoView: View,
        onVideoReady: (Bundle?) -> Unit
    ) {
        val localVideoBundle = Bundle().apply {
            putString("webUrl", getWebUrl(item))
        }
        // The callback runs synchronously, before showDialog returns.
        onVideoReady.invoke(localVideoBundle)
    }
}
