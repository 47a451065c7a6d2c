/*
 * Contract for a single short-video card view. The host binds a PlayConfig, a position and a page
 * handler, then shows an Item and drives playback through start, pause and replay. Optional
 * members default to no-ops or fixed values, so implementations override only what they support.
 */
package com.tencent.news.kkvideo.shortvideov2.api

import com.tencent.news.handy.dispatcher.ViewGroupDispatcher
import com.tencent.news.kkvideo.shortvideo.PlayConfig
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as PageOperatorHandler
import com.tencent.news.kkvideo.shortvideov2.behavior.CardAutoActionListener
import com.tencent.news.model.pojo.Item

/**
 * 短视频卡片对应的单一视图的声明接口
 */
interface ShortVideoCardView : CardAutoActionListener {

    /**
     * 当前正在展示的数据项
     */
    fun getData(): Item?

    fun bindCardContext(playConfig: PlayConfig?) {
    }

    /**
     * 是否是列表第一条数据
     */
    fun setIsStartItem(isStart: Boolean)

    fun setPosition(position: Int)

    fun setPageOperatorHandler(handler: PageOperatorHandler?)

    fun setResumeLast(resumeLast: Boolean)

    fun showItem(item: Item?, playImmediate: Boolean)

    fun startVideo() {
    }

    fun pauseVideo() {
    }

    fun replay()

    fun isPlaying(): Boolean

    /**
     * Defaults to false, so a card is treated as not supporting a CP list unless it overrides
     * this.
     */
    fun supportCpList(): Boolean {
        return false
    }

    /**
     * Defaults to 0 when a card does not report playback progress.
     */
    fun getProgress(): Int {
        return 0
    }

    /**
     * 评论列表是否展示
     */
    fun isCommentListShow(): Boolean {
        return false
    }

    /**
     * Nullable, so a card may expose no dispatcher.
     */
    fun getEventDispatcher(): ViewGroupDispatcher?

    fun updateItem(item: Item)

    fun attachContainerContract(host: VideoPageHost?) {
    }

    /**
     * By default nothing is reported and the call returns false.
     */
    fun reportCard(item: Item?): Boolean {
        return false
    }

    /**
     * 等待倒计时，默认立即返回 true
     */
    suspend fun waitCountDown(): Boolean {
        return true
    }
}
