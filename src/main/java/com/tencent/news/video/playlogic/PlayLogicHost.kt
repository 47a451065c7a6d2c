/*
 * A page drives a play logic through this contract. It extends VideoPlayLogic with view setup,
 * intent handling, and binding to a channel, channel list and tab. It also has entry points that
 * start playback from a page or from a list, plus auto-play and cover-click settings.
 * PlayLogicFactory.createPlayLogic returns this type, setPlayLogic hands it to the registered
 * PlayLogicHolder, stopIfPlaying stops it, and PlayLogicPlayer builds on it.
 */
package com.tencent.news.video.playlogic

import android.app.Activity
import android.os.Bundle
import com.tencent.news.kkvideo.player.DarkDetailEnterListener
import com.tencent.news.kkvideo.player.DarkDetailExitListener
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item

interface PlayLogicHost : VideoPlayLogic {

    /**
     * view 构建方法
     */
    fun initView()

    fun setChannel(channel: String)

    /**
     * The exit listener here and the enter listener in setVideoListener are set by separate calls,
     * and either may be null. PlayLogicExtension.setDarkDetailListener instead takes one object
     * that is both.
     */
    fun setVideoPlayerListener(videoListener: DarkDetailExitListener?)

    fun handleIntent(
        context: Activity?,
        intent: Bundle?,
        chlid: String?,
        item: Item?,
        autoPlay: Boolean
    ): Boolean

    fun setVideoListener(videoListener: DarkDetailEnterListener?)


    fun bindItem(item: Item?)

    fun setChannelList(
        list: List<@JvmSuppressWildcards IChannelModel>?,
        position: Int
    )

    fun setTabId(tab: VideoTabPlayer?, tabId: String?)

    fun setFullScreenMode(isFullScreenMode: Boolean)

    fun isPlayable(item: Item?): Boolean

    fun playFromPage(
        videoTabPlayer: VideoTabPlayer?,
        videoItem: Item?,
        startPosition: Int,
        fromInitView: Boolean
    )

    fun playFromList(
        tab: VideoTabPlayer?,
        videoItem: Item?,
        mCurrentVideoIndex: Int,
        back2Fullscreen: Boolean,
        hasPlayedVideo: Boolean
    )

    fun setTopHeaderHeight(headerHeight: Int)

    fun getTopHeaderHeight(): Int

    /**
     * view 是否初始化完成
     */
    fun isLogicViewInitialised(): Boolean

    fun setAutoPlay(autoPlay: Boolean)

    /**
     * Whether the page plays a video only after its cover is clicked.
     */
    fun setUseClickVideoCover(useClickVideoCover: Boolean)

    fun getCurrentItem(): Item?
}
