/*
 * Keeps a video item's duration, play count and album count in step with PlayCountCache. bindItem
 * stores the item and fills the view once. Every instance registers as a cache listener when
 * constructed, so later count changes for the same vid repaint the view through onDataUpdated.
 */
package com.tencent.news.newslist.behavior

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.tencent.news.kkvideo.utils.PlayCountCache
import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.view.VideoItemView2
import com.tencent.news.utils.text.StringUtil

/**
 * ListItem 内视频逻辑处理
 */
abstract class VideoPlayCountBehavior : BehaviorMarker, PlayCountCache.DataListener {

    var item: Item? = null

    abstract fun getVideoView(): VideoItemView2?

    open fun isDurationShown(): Boolean {
        return true
    }

    open fun usesVideoPlayCount(): Boolean {
        return false
    }

    init {
        PlayCountCache.getInstance().addListener(this)
    }

    override fun onDataUpdated(vid: String?, key: String?, count: Int, payload: Any?) {
        // Updates are ignored when there is no view or item, or when the vid differs from the
        // bound item's.
        getVideoView() ?: return
        val savedItem = item ?: return
        if (!TextUtils.equals(savedItem.videoVid, vid)) return
        val cntText = PlayCountCache.getInstance().getCountText(vid)
        // Clears the duration text before the count is rewritten.
        getVideoView()?.setData(null)
        val cnt = PlayCountCache.getInstance().getCount(item?.videoVid)
        // A cached count of 0 falls back to the item's own videoNum as the second value.
        if (cnt == 0) {
            getVideoView()?.setPlayVideoNum(cntText, item?.videoNum, item)
        } else {
            getVideoView()?.setPlayVideoNum(cntText, cnt.toString(), item)
        }
        updateAlbumCount()
    }

    fun bindItem(item: Item) {
        this.item = item
        if (isDurationShown()) {
            val videoDuration: String? = item.getVideoChannel().video.duration
            logDebug("视频时长：%s", videoDuration)
            getVideoView()?.setData(videoDuration)
        } else {
            getVideoView()?.setData("")
        }
        getVideoView()?.setItemData(item)
        updatePlayCountView(item)
        updateAlbumCount()
    }

    /** 取本地缓存与接口返回的播放数中较大者，并同步到缓存。 */
    @VisibleForTesting
    fun getPlayCountText(item: Item): String {
        // Cache text "120" and server "300" make the cache raise its minimum to 300 and return
        // "300". Text that does not parse counts as 0, so cache "abc" against server "5" returns
        // "5".
        var localCount = PlayCountCache.getInstance().getCountText(item.videoVid)
        var remoteCount = if (item.playVideoInfo != null) {
            item.playVideoInfo?.playcount ?: "0"
        } else "0"
        var localCountInt = try {
            localCount.toInt()
        } catch (e: Throwable) {
            0
        }
        var remoteCountInt = try {
            remoteCount.toInt()
        } catch (e: Throwable) {
            0
        }
        if (localCountInt < remoteCountInt) {
            PlayCountCache.getInstance().ensureMinCount(item.videoVid, remoteCount.toInt())
            localCount = remoteCount
        }
        return localCount
    }

    open fun updatePlayCountView(item: Item) {
        val cnt = PlayCountCache.getInstance().getCount(item.videoVid)
        // When usesVideoPlayCount is true, the larger of the cache and server counts is used; with
        // the default false, the item's formatted play count is used.
        val cntInfo: String = if (usesVideoPlayCount()) {
            // 使用视频自身的播放次数
            getPlayCountText(item)
        } else {
            // 列表展示文本
            item.describeItem()
        }
        if (cnt == 0) {
            getVideoView()?.setPlayVideoNum(cntInfo, item.videoNum, item)
        } else {
            getVideoView()?.setPlayVideoNum(cntInfo, cnt.toString(), item)
        }
    }

    open fun updateAlbumCount() {
        val item = item ?: return
        // The album count shows only for special video items whose videoNum is neither empty nor
        // zero; otherwise it is cleared.
        if (item.isVideoSpecial && !StringUtil.isEmptyOrZeroNumber(item.videoNum)) {
            getVideoView()?.setVideoAlbumCount(item.videoNum)
        } else {
            getVideoView()?.setVideoAlbumCount("")
        }
    }

    /** 调试输出，当前为空实现。 */
    fun logDebug(msg: String, vararg args: Any?) {
    }
}
