/*
 * Starts a background fetch of an article image before it is shown, choosing between its GIF and
 * static URL. preloadImage returns false without fetching when the list-mode service reports text
 * mode. Otherwise it logs the request, issues the fetch with ImagePreloadCallback to log the
 * result, and returns true. That true means only that the request was issued, not that the load
 * later succeeded.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.extension.isTrue
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.model.pojo.Image
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.utils.logNewsDetail
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.renews.network.netstatus.NetStatusHelper

object ImagePreloader {
    fun preloadImage(
        detailModel: DetailModel,
        location: NativeFloatCardLocation,
        image: Image
    ): Boolean {
        // Text mode skips the fetch entirely, so no callback is created.
        if (Services.get(ListModeApi::class.java)?.isTextMode().isTrue()) {
            return false
        }
        val imageUrl = ImageInfoBuilder(image, location.index).getImageUrl()
        logNewsDetail(
            "preloadImage: title: %s id:%s imageUrl:%s",
            detailModel.item.title,
            location.id,
            imageUrl
        )
        ImageLoader.getInstance().fetchImage(
            imageUrl,
            ImageRequest.ImageType.DEFAULT,
            null,
            ImagePreloadCallback(detailModel, location, imageUrl),
            false,
            null,
            JobPriority.DEFAULT
        )
        return true
    }

    fun ImageInfoBuilder.getImageUrl(): String {
        // The GIF URL is chosen only on Wi-Fi, the image is a GIF and the remote switch is 1
        // (default on); otherwise the static URL is used.
        return if (NetStatusHelper.isRoaming() &&
            isGif &&
            RemoteValueConfig.getRemoteInt("enable_preload_detail_gif", 1) == 1
        ) {
            // A null URL yields an empty string, which is still handed to fetchImage.
            gifUrl.orEmpty()
        } else {
            imageUrl.orEmpty()
        }
    }
}
