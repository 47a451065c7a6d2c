/*
 * Seeks a player to the position given by a ProgressSource, then reports back to the player
 * through onNotify. The player arrives through setPlayer, and until then, or after onDetach,
 * seeking and notifying do nothing. Seeking happens on render start, and also on prepare when
 * seekOnPrepared is set. Completion, stop, or a params update for a different item only notify,
 * without seeking.
 */
package com.tencent.news.video.interceptor

import android.util.Pair
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.video.VideoPlayer

/**
 * Description: 为播放器提供seek
 *
 * 在取视频url或者prepare时，要求播放器prepare监听
 */
class SeekInterceptor(
    var itemId: String,
    var progress: ProgressSource,
    var seekOnPrepared: Boolean = false,
    var restartNearEnd: Boolean = false
) : InterceptorListener {

    constructor(itemId: String, progress: Int) : this(itemId, PlayProgress(progress))

    /**
     * A null pair yields an empty id and position 0.
     */
    constructor(pair: Pair<String, Long>?) : this(pair?.first ?: "", pair?.second?.toInt() ?: 0)

    private var player: VideoPlayer? = null

    /**
     * 播放器会优先执行此方法
     */
    var seekListener: ((Int) -> Unit)? = null

    override fun onVideoParamsUpdate(videoParams: VideoParams?) {
        // 切换视频
        if (!ItemClassifier.isItemIdEqual(videoParams?.item, itemId)) {
            notifyCallback()
        }
    }

    override fun onDetach() {
        player = null
    }

    override fun onVideoComplete(videoIsExchanged: Boolean) = notifyCallback()

    override fun onVideoPrepared() {
        if (seekOnPrepared) {
            seekToSaved("onVideoPrepared")
        }
    }

    override fun onVideoStartRender() = seekToSaved("onVideoStartRender")

    override fun onVideoStop(errorCode: Int, rspCode: Int, detailUrl: String?) = notifyCallback()

    fun seekToSaved(from: String) {
        var progress = progress.getProgress()

        // 如果播放历史时长接近总时长，就再次播放时从头开始播放
        if (restartNearEnd) {
            val total = player?.duration ?: 0
            // A position within 2000 of the end restarts from 0: duration 60000 with saved 59000
            // gives 0. An unknown duration of 0 never resets.
            if (total > 0 && Math.abs(total - progress) < 2 * 1000) {
                progress = 0
            }
        }

        // A set seekListener replaces the player's own seekTo rather than running alongside it.
        if (seekListener != null) {
            seekListener?.invoke(progress)
        } else {
            player?.seekTo(progress)
        }
        notifyCallback()
    }

    fun notifyCallback() {
        player?.onNotify(this)
    }

    override fun setPlayer(player: VideoPlayer?) {
        this.player = player
    }
}
