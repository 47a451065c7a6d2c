/*
 * Carries the player, its view and the report settings for one video; each setter returns the same
 * entity so calls chain. Equality, hashing and copy cover only player and videoView, because every
 * other field is declared in the body.
 */
package com.tencent.news.autoreport

import android.view.View
import com.tencent.news.model.pojo.video.OfflineVideoParam

/**
 * 视频实体
 *
 * @param player 视频播放器
 * @param videoView 播放器挂载的视图
 */
data class TNVideoEntity(val player: Any, val videoView: View) {
    @JvmField
    var vid: String? = null
    @JvmField
    var extra: Any? = null
    @JvmField
    var position: Long = 0L
    /**
     * Stays -1 until setPlayType stores a DTVideoPlayType value.
     */
    @JvmField
    var playType = -1
    @JvmField
    var contentType: TNVideoContentType = TNVideoContentType.VIDEO
    @JvmField
    var params = mutableMapOf<String, Any>()
    @JvmField
    var reportEnabled = true
    @JvmField
    var exposureEnabled = true

    /**
     * Existing keys are overwritten; a null map changes nothing.
     */
    fun putAllParams(map: Map<String, Any>?): TNVideoEntity = apply { map?.let { params.putAll(it) } }

    /**
     * Null values are skipped rather than stored, so an existing entry for that key is kept.
     */
    fun putParam(key: String, value: Any?): TNVideoEntity = apply { value?.let { params[key] = it } }

    fun setPlayType(playType: DTVideoPlayType): TNVideoEntity = apply { this.playType = playType.value }

    fun setVid(vid: String): TNVideoEntity = apply { this.vid = vid }

    fun setContentType(type: TNVideoContentType): TNVideoEntity = apply { this.contentType = type }

    fun setExtra(extra: Any?): TNVideoEntity = apply { this.extra = extra }

    fun setPosition(position: Long): TNVideoEntity = apply { this.position = position }

    fun setAutoPlay(isAutoPlay: Boolean): TNVideoEntity = apply {
        params["video_is_autoplay"] = if (isAutoPlay) "1" else "0"
    }

    fun setOfflineParam(offlineParam: OfflineVideoParam?): TNVideoEntity = apply {
        offlineParam?.let {
            // Scales playableSeconds by 1000, so 12 becomes 12000; a null param adds nothing.
            putParam("video_cache_duration", it.playableSeconds * 1000)
        }
    }

    fun setReportEnabled(enabled: Boolean): TNVideoEntity = apply { this.reportEnabled = enabled }

    fun setExposureEnabled(enabled: Boolean): TNVideoEntity = apply { this.exposureEnabled = enabled }
}
