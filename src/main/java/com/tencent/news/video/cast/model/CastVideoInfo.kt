package com.tencent.news.video.cast.model

import com.tencent.news.model.pojo.Item

class CastVideoInfo(val item: Item) : CastSessionInfo {
    override var streamUrl: String? = null
    override val offset = 0L
    override var source: CastSourceInfo? = null
    var extraInfo: String? = null
    /** The key of the page the cast was started from. */
    var sourceId: String? = null
    /** What the starting page tells of the video: its picture and whether it is vertical. */
    var extraSource: CastSourceInfo? = null
    override val cid: String? get() = item.playVideoInfo?.cid
    /**
     * errorMessage returns the lid of playVideoInfo, and is null when playVideoInfo is null.
     */
    override val errorMessage: String? get() = item.playVideoInfo?.lid
    override val title: String get() = item.title ?: ""
    override val vid get() = item.videoVid
    override val duration: Long get() = 0L

    /**
     * Identity depends only on item, so two instances with different streamUrl or source are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CastVideoInfo) return false
        return item == other.item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "CastVideoInfo(item=$item, _offset=$offset, url=$streamUrl, vid='$vid', title='$title')"
    }
}
