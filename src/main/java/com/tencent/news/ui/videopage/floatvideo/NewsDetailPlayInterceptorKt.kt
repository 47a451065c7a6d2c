/*
 * Builds an article-detail Item for a floating video from SingleVideoData by deep-copying its item
 * through a Gson round trip, then overriding the type, id, title, card, thumbnails and video
 * channel. buildDetailItemDefault skips the video overrides and instead tags the copy as no-CMS-id
 * and not for exposure. putDetailItemIntoBundle puts the full build into a Bundle. The no-CMS-id
 * tag is stored in the item's extra data parcel, which is where isNoCmsIdItem and isDifferentVideo
 * read it.
 */
@file:JvmName("NewsDetailPlayInterceptorKt")

package com.tencent.news.ui.videopage.floatvideo

import android.os.Bundle
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoChannel
import com.tencent.news.ui.videopage.floatvideo.FloatVideoContainer.SingleVideoData
import com.tencent.news.utils.SLog
import com.tencent.news.utils.text.StringUtil

/**
 * Lazy, so the switch is read once per process, and it defaults to true.
 */
private val ignoreIsTop by lazy { RDConfig.getLegacySwitch("ignore_article_detail_video_is_top", true) }

fun SingleVideoData?.buildDetailItem(applyVideoInfo: Boolean = true): Item? {
    this ?: return null
    val item = item ?: return null
    // Serialising and re-parsing makes a separate Item, so later edits leave the source item
    // untouched. Any exception is logged and ends the build with null.
    val detailItem = runCatching {
        val json = GsonProvider.getGsonInstance().toJson(item)
        GsonProvider.getEmptyGson().fromJson(json, Item::class.java)
    }.getOrElse {
        SLog.e(it)
        null
    }
        ?: return null

    detailItem.articletype = "4"

    if (applyVideoInfo) {
        // A blank video id or title leaves the copied value, while card is overwritten even when
        // the video or its card is null.
        if (!StringUtil.isEmpty(video?.id)) {
            detailItem.setId(video?.id)
        }
        if (!StringUtil.isEmpty(video?.title)) {
            detailItem.title = video?.title
        }
        detailItem.card = video?.card
    } else {
        detailItem.forceNotExposure = "1"
        detailItem.markNoCmsIdItem()
    }

    if (isIgnoreIsTop()) {
        detailItem.extraProperty?.remove("is_fixed")
    }

    video?.img?.takeIf { it.isNotBlank() }?.let { imgV ->
        val thumbnails = detailItem.getThumbnails_qqnews()
        // The video image goes first. Existing thumbnails [a, b] become [img, a, b], and with none
        // the result is [img].
        val newThumbnails = thumbnails?.let { arrayOf(imgV) + it }
            ?: arrayOf(imgV)

        detailItem.setThumbnails_qqnews(newThumbnails)
    }

    val videoChannel = VideoChannel()
    videoChannel.video = video

    // openSupport is set only when the source item enables diffusion; otherwise it keeps the
    // VideoChannel default.
    if (item.isEnableDiffusion()) {
        videoChannel.openSupport = 1
    }

    detailItem.video_channel = videoChannel

    // Zero, negative or missing aspect is replaced by 0.5; nothing is done when video is
    // null.
    val channelVideo = videoChannel.video
    if (channelVideo != null && channelVideo.aspect <= 0F) {
        // 宽高比缺失时使用默认值
        channelVideo.aspect = 0.5F
    }

    return detailItem
}

fun SingleVideoData?.buildDetailItemDefault() = buildDetailItem(applyVideoInfo = false)

fun SingleVideoData?.putDetailItemIntoBundle(bundle: Bundle) {
    val detailItem = buildDetailItem() ?: return

    // The title goes in a separate entry under its own key next to the parcelled item.
    bundle.putParcelable("com.tencent.news.detail", detailItem)
    bundle.putString("com.tencent.news.newsdetail", detailItem.title)
}

private fun isIgnoreIsTop(): Boolean {
    return ignoreIsTop
}

fun Item?.isNoCmsIdItem(): Boolean {
    this ?: return false
    return (getExtraDataParcel(KEY_IS_NO_CMS_ID_ITEM) as? Boolean).isTrue()
}

/**
 * Returns true only when both items are equal by equals, this one carries the no-CMS-id tag and
 * their video vids differ. A null argument gives false.
 */
fun Item.isDifferentVideo(toBeChecked: Item?): Boolean {
    toBeChecked ?: return false
    if (this != toBeChecked) return false
    if (this.isNoCmsIdItem().not()) return false

    return videoVid != toBeChecked.videoVid
}

fun Item.markNoCmsIdItem() {
    putExtraDataParcel(KEY_IS_NO_CMS_ID_ITEM, true)
}

private const val KEY_IS_NO_CMS_ID_ITEM = "is_no_cms_id_item"
