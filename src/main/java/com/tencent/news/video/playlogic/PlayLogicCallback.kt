package com.tencent.news.video.playlogic

import android.view.MotionEvent
import android.view.ViewGroup
import com.tencent.news.kkvideo.player.VideoPlayInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.qnplayer.CoverColorListener
import com.tencent.news.video.playlogic.behavior.ItemBundleFilter

/**
 * Callbacks from the player and page into the play logic; most of them carry event hooks rather
 * than results.
 */
interface PlayLogicCallback {
    // 视频广告播放结束
    fun onAdEnd()

    // 播放涉及的状态
    val playState: Int

    /**
     * 创建播放器
     */
    fun createVideoPlayer(videoInfo: VideoInfo?): CoverColorListener?

    // 重置播放器
    fun reset()

    /**
     * 视频播放位置更新
     * @param playPosition      视频播放位置
     */
    fun onPlayPositionChanged(playPosition: Int)

    /****************************** 播放控制 ***********************************/
    // 下拉刷新
    fun onDataRefresh()

    // 播放器结束
    fun onPlayerRelease()

    // 屏幕方向锁定情况改变
    fun setRotationLocked(isLocked: Boolean)

    // 视频播放准备完成
    fun onVideoPrepared2()

    // 视频是否加载中
    fun isLoading(): Boolean

    // 视频播放状态变更
    fun onPlayStateChanged(playing: Boolean, paused: Boolean, completed: Boolean)

    // 视频播放结束
    fun doVideoComplete()

    /**
     * Scroll arguments follow the AbsListView onScroll shape: the first visible index, the visible
     * count and the total count.
     */
    fun onScroll(
        view: ViewGroup?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    )

    /**
     * The scroll state value is passed through unchanged from the view.
     */
    fun onScrollStateChanged(view: ViewGroup?, scrollState: Int)

    // 播放被切换
    fun onVideoSwitch(newItemIndex: Int)

    // 视频播放
    fun onVideoStart()

    // 视频停止
    fun onVideoStop(mode: Int, position: Int, title: String?)

    // 视频暂停播放
    fun onVideoPause()

    // Activity 暂停
    fun onActivityPause()

    /**
     * 视频播放前的回调
     *
     * @param aItem 视频Item
     */
    fun onItemPlay(aItem: Item?, aVideoStartPlayPosition: Int)

    // 是否自动播放
    fun isAutoPlay(): Boolean

    /**
     * Returns this item's position in the play list; the not-found value is up to the implementer.
     */
    fun getItemPosition(item: Item?): Int

    fun onPageSelected()

    // 触摸事件
    fun onTouch(motionEvent: MotionEvent?, fromLocal: Boolean): Boolean

    /**
     * Returns null when no behavior is attached.
     */
    fun getBehavior(): ItemBundleFilter?

    fun setPlayerListener(playInfo: VideoPlayInfo?)

    fun onPageReset()

    fun onPageDestroy()

    /**
     * Visibility to the user, used alongside onPageSelected for page-based hosts.
     */
    fun setVisibleToUser(isVisibleToUser: Boolean)

    // 全屏播放
    fun onFullScreenChanged(isFullScreenMode: Boolean, item: Item?)

    // 获取当前播放位置
    fun getCurrentPosition(): Int

    // DetailLayout.setVolume hands its value on here; the player wrappers scroll the list to it
    fun setVolume(position: Int)

    // 是否后台播放中
    fun isPlayingInBackground(): Boolean

    /**
     * Setter paired with isPlayingInBackground.
     */
    fun setInBackground(isPlayingInBackground: Boolean)

    /**
     * 获取其他组件
     */
    fun <B> getComponent(name: Class<B>): B?

    // 返回播放器唯一标识
    fun getPlayerId(): String

    /**
     * A list page tells the callback whether a clicked item can play; a playable item is handed
     * on as the item about to play, from the current position.
     */
    fun notifyPlayable(isPlayable: Boolean, item: Item?) {
        if (isPlayable) {
            onItemPlay(item, getCurrentPosition())
        }
    }
}
