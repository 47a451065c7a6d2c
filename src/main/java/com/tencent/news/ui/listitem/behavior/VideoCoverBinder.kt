package com.tencent.news.ui.listitem.behavior

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.video.VideoPlayChecker
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.AlbumTagBinder
import com.tencent.news.ui.view.VideoPlaceholderBinder
import com.tencent.news.utils.view.ViewUtils

/**
 * 视频图片 behavior
 */
class VideoCoverBinder {
    /**
     * Shown only when the item is playable; otherwise hidden by bindVideo.
     */
    lateinit var rootView: View
    var coverImage: ImageView? = null
    var durationText: TextView? = null
    /**
     * Remembered between binds so a recycled view can reuse a checker of the matching type.
     */
    var videoController: VideoPlayChecker? = null

    constructor(itemView: View) :
            this(itemView, itemView.findViewById(ResIds.album_img), itemView.findViewById(ResIds.album_count_text))

    constructor(rootView: View, coverImage: ImageView?, durationText: TextView?) {
        this.rootView = rootView
        this.coverImage = coverImage
        this.durationText = durationText
    }

    /**
     * 加载视频
     */
    fun bindVideo(item: Item?) {
        // A checker that no longer fits this item type is replaced by one of the matching type.
        val checker = resolveVideoController(item)
        if (checker != null && checker.canPlay(item)) {
            ViewUtils.setVisibleOrGone(rootView, true)
            checker.bindCover(item, coverImage, durationText)
        } else {
            ViewUtils.setVisibleOrGone(rootView, false)
        }
        // Caching the checker lets the next bind reuse it when the next item has the same type.
        videoController = checker
    }

    /**
     * The first call picks the checker by type. Later calls return the cached one only when both
     * the item type and the checker class still agree; otherwise they pick a new checker by type.
     */
    fun resolveVideoController(item: Item?): VideoPlayChecker? {
        return if (videoController == null) {
            if (ItemClassifier.isIpArticle(item)) {
                VideoPlaceholderBinder()
            } else {
                AlbumTagBinder()
            }
        } else {
            when {
                ItemClassifier.isIpArticle(item) && videoController is VideoPlaceholderBinder -> videoController
                ItemClassifier.isVideoAlbumItem2(item) && videoController is AlbumTagBinder -> videoController
                ItemClassifier.isIpArticle(item) -> VideoPlaceholderBinder()
                else -> AlbumTagBinder()
            }
        }
    }
}
