package com.tencent.news.kkvideo.shortvideov2.api

import com.tencent.news.kkvideo.shortvideo.PlayConfig
import com.tencent.news.kkvideo.shortvideov2.behavior.CardAutoActionListener

/**
 * 卡片的播放能力：起播、暂停、重播、进度与评论列表状态，以及卡片自动操作（[CardAutoActionListener]）。
 * 卡片通过 ShortVideoCardView.getVideoPlayer() 交出它。
 */
interface CardVideoPlayer : CardAutoActionListener {

    fun bindCardContext(playConfig: PlayConfig?)

    fun setIsStartItem(isStart: Boolean)

    fun setResumeLast(resumeLast: Boolean)

    fun startVideo()

    fun pauseVideo()

    fun replay()

    fun isPlaying(): Boolean

    fun supportCpList(): Boolean

    fun getProgress(): Int

    fun isCommentListShow(): Boolean
}
