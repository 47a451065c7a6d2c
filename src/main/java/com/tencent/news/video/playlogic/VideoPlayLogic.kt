/*
 * Beyond the play calls, implementers also receive picture-in-picture events as a PipModeListener
 * and ViewPager page changes as an OnPageChangeListener. The page's VideoPlayer is reached through
 * videoPageLogic, which stopIfPlaying reads to decide whether to stop. A PlaylistItemCallback is
 * attached with bindDataProvider and may be read back through getPlaylist as null.
 * getPlayLogicCallback exposes the PlayLogicCallback side, which carries the scroll, touch and
 * lifecycle events. PlayLogicHost and PlayLogicController both extend this interface.
 */
package com.tencent.news.video.playlogic

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.detail.DetailItemCallback
import com.tencent.news.kkvideo.playlogic.PlayerHost
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl
import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.model.pojo.ContextInfoHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.fullscreen.FullScreenContract
import com.tencent.news.video.pip.PipModeListener
import com.tencent.news.video.playlist.PlaylistItemCallback
import com.tencent.news.video.videoprogress.PlayProgressListener

// 封装播放相关业务逻辑和状态
interface VideoPlayLogic : PipModeListener, ViewPager.OnPageChangeListener {
    fun onDestroy()

    fun addFullScreenListener(l: FullScreenContract)

    fun stop()

    /**
     * 当前是否是全屏播放模式
     */
    val isFullScreenPlaying: Boolean

    /**
     * 当前是否水平播放
     */
    fun isLandscape(): Boolean

    /**
     * 播放视频广告中
     */
    fun isAdPlaying(): Boolean

    fun refreshPlayer()

    /**
     * The type is non-null, so implementers must supply a player. stopIfPlaying still compares it
     * to null, which only matters for implementers written in Java.
     */
    val videoPageLogic: VideoPlayer

    fun bindDataProvider(listProvider: PlaylistItemCallback)

    fun getPlaylist(): PlaylistItemCallback?

    val dataList: List<Item>?

    fun setDataList(dataList: List<@JvmSuppressWildcards Item>?)

    fun getItemIndex(item: Item?): Int

    fun onHide()

    fun hideControls()

    fun onShow()

    fun playNext()

    // 获取屏幕滑动顶部的偏移量
    fun getScrollOffset(): Int

    fun onReset()

    // 重启播放器
    fun restorePlayer()

    fun setFullScreen(isFullScreenPlaying: Boolean)

    fun resumePlayback()

    fun pausePlayback()

    // 静音控制
    fun getMuteController(): VideoMuteControl

    // 清除播放器
    fun clearPlayer()

    fun isItemActive(item: Item?): Boolean

    fun setActiveIndex(newItemIndex: Int)

    val activeIndex: Int

    val contextInfo: ContextInfoHolder

    val channel: String?

    val isPlayerReady: Boolean

    val context: Context?

    fun setAutoPlayEnabled(playFromList: Boolean)

    val videoPlayerViewContainer: VideoPage?

    val playLogicInfo: PlayerHost

    /**
     * Unlike getPlaylist, this is non-null, so every implementer must have a callback to return.
     */
    fun getPlayLogicCallback(): PlayLogicCallback

    fun canPlay(item: Item?): Boolean

    fun isPlayingVideo(): Boolean

    fun setVideoSize(videoWidth: Int, videoHeight: Int)

    /**
     * 视频是否静音
     */
    fun isMute(): Boolean

    /**
     * 音量
     */
    fun getVolumeLevel(): Float

    fun enableDanmu(): Boolean

    fun getPlayProgress(): Int

    fun getVideoWidth(): Int

    fun getVideoHeight(): Int

    /**
     * Where the playing item's video sits: its left offset and its top offset on the page.
     */
    fun getVideoX(): Int

    fun getVideoY(): Int

    /**
     * 是否正在拖动进度
     */
    fun isSeeking(): Boolean

    fun getSeekPosition(): Int

    /**
     * The ad flag passed here shares its name with the isAdPlaying() query. The interface itself
     * does not tie the two together.
     */
    fun setPlaybackFlags(
        isAdPlaying: Boolean,
        isBuffering: Boolean
    )

    fun setDetailListener(listener: DetailItemCallback)

    /**
     * 进度更新
     *
     * @param currentPosition 当前播放位置
     * @param duration        总时长
     * @param percentage      播放百分比
     */
    fun updateProgress(currentPosition: Int, duration: Int, percentage: Float)

    /**
     * The listener parameter accepts null.
     */
    fun setProgressListener(listener: PlayProgressListener?)

    fun prepareItem(item: Item?)
}
