/*
 * Decides whether an item counts as a vertical video: items the classifier marks as video-channel
 * show always do, and others do when their video aspect is positive and no larger than the
 * configured vertical ratio.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayConfigRepo
import com.tencent.news.model.pojo.Item

fun Item?.isVerticalVideo(): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(2911, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), this) as Boolean
    }
    val isVideoPortraitVideo = ItemClassifier.isVideoChannelShow(this)
    return if (isVideoPortraitVideo) {
        true
    } else {
        // A null item, a missing video or an aspect of 0 all give false.
        val aspectRatio = this?.videoChannel?.video?.aspect
        (aspectRatio != null && aspectRatio <= CareVideoDisplayConfigRepo.displayConfig.verticalVideoRatio && aspectRatio > 0f)
    }
}
