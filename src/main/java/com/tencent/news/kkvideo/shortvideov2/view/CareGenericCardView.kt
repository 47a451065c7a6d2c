package com.tencent.news.kkvideo.shortvideov2.view

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.dispatcher.ViewGroupDispatcher
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.PlayConfig
import com.tencent.news.kkvideo.shortvideo.VerticalCardType
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as PageOperatorHandler
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.behavior.CardAutoAction
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.VideoUiContext

/**
 * 操作卡片：把一张非视频卡片（[ShortVideoCardView]，如关注推荐卡）放进竖滑页。
 * 页面事件经卡片根视图上的 [CareVideoDispatcher] 分发给卡片；播放相关的调用交给卡片的 player（没有时按不播放处理）。
 * @param moduleName 模块的名称
 * @param card 用于占位卡片的 view
 */
class CareGenericCardView(
    val moduleName: String,
    val card: ShortVideoCardView
) : ShortVideoContainer {

    private val dispatcher = CareVideoDispatcher(card.getRootView())

    private var item: Item? = null

    private var position: Int = 0

    init {
        card.setEventDispatcher(dispatcher)
        dispatcher.addComponent(card)
    }

    /**
     * 卡片类型，回收时按它放回缓存池
     */
    val type: VerticalCardType
        get() = card.getCardType()

    override fun getView(): View = card.getRootView()

    /**
     * 操作卡片不展示底部栏
     */
    override val supportBottomBar: Boolean
        get() = false

    override fun reportOriginExposed() {
        card.reportCard(item)
    }

    override fun getData(): Item? = item

    override fun bindCardContext(playConfig: PlayConfig?) {
        card.getVideoPlayer()?.bindCardContext(playConfig)
    }

    override fun setIsStartItem(isStart: Boolean) {
        card.getVideoPlayer()?.setIsStartItem(isStart)
    }

    override fun setPosition(position: Int) {
        this.position = position
        dispatcher.updatePosition(position)
    }

    override fun setPageOperatorHandler(handler: PageOperatorHandler?) {
        dispatcher.setPageOperatorHandler(handler)
    }

    override fun setResumeLast(resumeLast: Boolean) {
        card.getVideoPlayer()?.setResumeLast(resumeLast)
    }

    override fun showItem(item: Item?, playImmediate: Boolean) {
        this.item = item
        if (item != null) {
            dispatcher.setData(item, position, moduleName)
        }
    }

    override fun startVideo() {
        card.getVideoPlayer()?.startVideo()
    }

    override fun pauseVideo() {
        card.getVideoPlayer()?.pauseVideo()
    }

    override fun replay() {
        card.getVideoPlayer()?.replay()
    }

    override fun isPlaying(): Boolean = card.getVideoPlayer()?.isPlaying() ?: false

    override fun supportCpList(): Boolean = card.getVideoPlayer()?.supportCpList() ?: false

    override fun getProgress(): Int = card.getVideoPlayer()?.getProgress() ?: 0

    override fun isCommentListShow(): Boolean = card.getVideoPlayer()?.isCommentListShow() ?: false

    override fun getEventDispatcher(): ViewGroupDispatcher = dispatcher

    override fun updateItem(item: Item) {
        this.item = item
        dispatcher.updateItem(item)
    }

    override fun attachContainerContract(contract: VideoPageHost?) {
        dispatcher.attachContainerContract(contract)
    }

    override fun reportCard(item: Item?): Boolean = card.reportCard(item)

    override suspend fun waitCountDown(): Boolean = card.waitCountDown()

    override fun doAutoAction(action: CardAutoAction) {
        card.getVideoPlayer()?.doAutoAction(action)
    }

    override fun initCollection(item: Item) {
        card.getVideoPlayer()?.initCollection(item)
    }

    override fun autoExpandCollection(item: Item) {
        card.getVideoPlayer()?.autoExpandCollection(item)
    }

    override fun autoExpandRanking() {
        card.getVideoPlayer()?.autoExpandRanking()
    }

    override fun autoClickLike() {
        card.getVideoPlayer()?.autoClickLike()
    }

    override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
        dispatcher.setEventDispatcher(eventDispatcher)
    }

    override fun onEvent(event: HandyEvent<*>) {
        dispatcher.onEvent(event)
    }

    override fun attachVideoContainer() = dispatcher.attachVideoContainer()

    override fun attachToPager() = dispatcher.attachToPager()

    override fun detachToPager() = dispatcher.detachToPager()

    override fun setData(item: Item, position: Int, channel: String) {
        this.item = item
        this.position = position
        dispatcher.setData(item, position, channel)
    }

    override fun updatePosition(position: Int) {
        this.position = position
        dispatcher.updatePosition(position)
    }

    override fun showInScreen() = dispatcher.showInScreen()

    override fun dismissInScreen(fromUser: Boolean) = dispatcher.dismissInScreen(fromUser)

    override fun onHideByTabChange() = dispatcher.onHideByTabChange()

    override fun onResume() = dispatcher.onResume()

    override fun onPause() = dispatcher.onPause()

    override fun onStop() = dispatcher.onStop()

    override fun release() {
        dispatcher.release()
        card.release()
    }

    override fun isInLongPressState(): Boolean = dispatcher.isInLongPressState()

    override fun onTouchEventCancel() = dispatcher.onTouchEventCancel()

    override fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?) =
        dispatcher.onTouchEventDown(event, uiContext)

    override fun onTouchEventUp(): Boolean = dispatcher.onTouchEventUp()

    override fun performDoubleTap(x: Float, y: Float) = dispatcher.performDoubleTap(x, y)

    override fun performSingleTap() = dispatcher.performSingleTap()

    override fun onPullLeft(percent: Float) = dispatcher.onPullLeft(percent)

    override fun onCardDraw() = dispatcher.onCardDraw()

    override fun onBack(): Boolean = dispatcher.onBack()

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        dispatcher.onActivityKeyDown(keyCode, event)

    override fun onAndroidNActivityLeave() = dispatcher.onAndroidNActivityLeave()

    override fun onVideoPrepared() = dispatcher.onVideoPrepared()

    override fun onVideoStart() = dispatcher.onVideoStart()

    override fun onVideoStartRender() = dispatcher.onVideoStartRender()

    override fun onVideoPause() = dispatcher.onVideoPause()

    override fun onVideoComplete(completeType: Boolean) = dispatcher.onVideoComplete(completeType)

    override fun onVideoStop(reason: Int, errorCode: Int, errorMsg: String?) =
        dispatcher.onVideoStop(reason, errorCode, errorMsg)
}
