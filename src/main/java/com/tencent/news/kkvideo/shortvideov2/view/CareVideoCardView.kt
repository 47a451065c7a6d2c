package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.actionbar.ShowPublishViewEvent
import com.tencent.news.biz.shortvideo.R
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.dispatcher.HandyComponent
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.createEventWithParams
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.report.ReportPageState
import com.tencent.news.kkvideo.shortvideo.PlayConfig
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.CareCardApi
import com.tencent.news.kkvideo.shortvideov2.controller.CareVideoCommentPanel
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoCardHost
import com.tencent.news.kkvideo.shortvideov2.behavior.CardAutoAction
import com.tencent.news.kkvideo.shortvideov2.behavior.CardAutoActionHandler
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageDelegate
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.kkvideo.shortvideov2.transition.PageTransition
import com.tencent.news.kkvideo.shortvideov2.transition.PageTransitionListener
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.rx.RxBus
import com.tencent.news.video.PlayController
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.ui.VideoPlayerFactory
import com.tencent.news.video.videointerface.DefaultVideoListener
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.video.view.viewconfig.VideoViewConfig

/**
 * 沉浸页的视频卡片：一页一张，卡片自己持有播放器（竖屏播放层），
 * 把页面的生命周期、手势和播放状态经卡片根视图上的 [CareVideoDispatcher] 分发给卡片内的各组件
 * （进度条、封面、播放按钮等以子视图或组件的形式挂在卡片上）。
 *
 * @param channel 频道 id
 * @param mOperatorHandler 页面的操作句柄，卡片从它取页面注册的行为（如 [com.tencent.news.kkvideo.shortvideov2.playlogic.VideoPlayCallback]）
 * @param pageTag 所在页面的标记，用于日志
 */
open class CareVideoCardView(
    context: Context,
    val channel: String,
    var mOperatorHandler: VideoPageHost?,
    val pageTag: String
) : FrameLayout(context), CareCardApi {

    companion object {
        private const val TAG = "CareVideoCardView"

        /** 竖屏播放层的场景（见 [VideoPlayerFactory.createPlayer]） */
        private const val VERTICAL_PLAYER_SCENE = 31
    }

    /**
     * 卡片内容的根视图：分发器建在它上面（而不是卡片自身，卡片本身也是组件），
     * 之后加入的子视图中的组件（ShortVideoItemView）经层级监听自动加入分发器
     */
    private val contentView = FrameLayout(context)

    private val dispatcher = CareVideoDispatcher(contentView)

    /** 页面的分发器（卡片作为页面组件时由页面设置） */
    private var parentDispatcher: EventDispatcher2<*>? = null

    /**
     * 评论、二级页等面板展开/收起时，卡片随之暂停/恢复播放
     */
    val transition: PageTransition

    protected val tnMediaPlayer: VideoPlayerWrapper = VideoPlayerWrapper(context, true)

    protected val playController: PlayController = tnMediaPlayer.player

    protected val tnVideoView: TNVideoView = TNVideoView(context)

    protected var item: Item? = null

    protected var cardPosition: Int = 0

    private var isStartItem = false

    private var resumeLast = false

    private var playConfig: PlayConfig? = null

    /** 数据源已绑定到播放器的那一条数据，换数据后要重新绑定 */
    private var boundItem: Item? = null

    /** 面板展开时是否因此暂停了播放，收起时据此恢复 */
    private var pausedByPanel = false

    private val replaceModifier = VideoReplaceModifier(this)

    /** 卡片的评论面板（init 里由 [CommentPanelFactory] 建好） */
    private val commentPanel: CareVideoCommentPanel

    /** 续播：接手打开本页前（列表、相关推荐）正在播放这条视频的播放器 */
    private val seamlessAttach = PlayerAttachBehavior(playController, "tab2")

    /** 页面交给卡片的自动操作（自动展开合集、专栏、榜单等），经卡片的分发器发给卡片内的组件 */
    private val autoActionHandler = CardAutoActionHandler(context)

    private val playerListener = object : DefaultVideoListener() {
        override fun onVideoPrepared() {
            dispatcher.onVideoPrepared()
        }

        override fun onVideoStartRender() {
            dispatcher.onVideoStartRender()
        }

        override fun onVideoStart() {
            dispatcher.onVideoStart()
            createEventWithData("event_id_toggle_play", false).dispatchEvent(dispatcher)
        }

        override fun onVideoPause() {
            dispatcher.onVideoPause()
            createEventWithData("event_id_toggle_play", true).dispatchEvent(dispatcher)
        }

        override fun onVideoComplete(completeType: Boolean) {
            dispatcher.onVideoComplete(completeType)
            onPlayComplete()
        }

        override fun onVideoStop(reason: Int, errorCode: Int, errorMsg: String?) {
            dispatcher.onVideoStop(reason, errorCode, errorMsg)
        }
    }

    private val progressListener = object : PlayProgressListener {
        override fun onProgress(position: Long, duration: Long, progress: Int) {
            createEventWithParams(
                "event_id_progress_update",
                "data_id_position" to position,
                "data_id_duration" to duration
            ).dispatchEvent(dispatcher)
        }
    }

    init {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        val uiManager = VideoPlayerFactory.createPlayer(context, VERTICAL_PLAYER_SCENE, tnVideoView)
        tnMediaPlayer.setVideoView(uiManager)
        playController.setPlayListener(playerListener)
        playController.videoProgressController?.addListener(progressListener)
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        contentView.addView(playController.playerView ?: tnVideoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // 卡片的浮层（标签、文案、相关推荐、各挂件）盖在播放器上，作为组件加入分发器；
        // 浮层按页面场景（pageTag：detail、tab ...）排版，要在加入分发器（注册挂件）之前设好
        val overlay = LayoutInflater.from(context).inflate(R.layout.care_video_card_accessory, contentView, false)
        (overlay as? ShortVideoCardHost)?.setSceneLayout(pageTag, channel)
        contentView.addView(overlay)
        // 卡片内组件发出的播放请求（如进度条拖动后继续播放）
        dispatcher.addComponent(object : HandyComponent {
            override fun onEvent(event: HandyEvent<*>) {
                if (event.identifier == "event_id_play_video") {
                    startVideo()
                }
            }
        })
        transition = PageTransition(context, null, cardListener = object : PageTransitionListener {
            override fun onExpandChanged(isExpand: Boolean) {
                onPanelChanged(isExpand)
            }
        })
        // 评论面板：卡片的组件之一，卡片内的 event_id_show_comment_panel 经 SubPageDelegate 交给页面的二级页打开它
        commentPanel = CommentPanelFactory(context, this).invoke()
        dispatcher.addComponent(commentPanel)
        dispatcher.addComponent(SubPageDelegate(dispatcher, commentPanel))
        dispatcher.addComponent(autoActionHandler)
        mOperatorHandler?.let { dispatcher.setPageOperatorHandler(it) }
    }

    /**
     * 面板开始展开时暂停（只记录因面板而暂停的情况），开始收起时恢复
     */
    private fun onPanelChanged(isExpand: Boolean) {
        if (isExpand) {
            if (playController.isPlaying()) {
                pausedByPanel = true
                playController.pause()
            }
        } else if (pausedByPanel) {
            pausedByPanel = false
            playController.start()
        }
    }

    /**
     * 播放结束：页面有续播处理（[VideoReplaceModifier] 取到的行为）时交给它，否则从头循环播放
     */
    protected open fun onPlayComplete() {
        val callback = replaceModifier.invoke()
        if (callback != null) {
            callback.onPlayEnded()
        } else {
            replay()
        }
    }

    override fun getView(): View = this

    override val supportBottomBar: Boolean
        get() = true

    override fun reportOriginExposed() {
        reportCard(item)
    }

    override fun getData(): Item? = item

    override fun bindCardContext(playConfig: PlayConfig?) {
        this.playConfig = playConfig
    }

    override fun setIsStartItem(isStart: Boolean) {
        isStartItem = isStart
    }

    override fun setPosition(position: Int) {
        this.cardPosition = position
        dispatcher.updatePosition(position)
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        mOperatorHandler = handler
        dispatcher.setPageOperatorHandler(handler)
    }

    override fun setResumeLast(resumeLast: Boolean) {
        this.resumeLast = resumeLast
    }

    override fun showItem(item: Item?, playImmediate: Boolean) {
        if (item == null) {
            return
        }
        val changed = this.item !== item
        this.item = item
        if (changed) {
            dispatcher.setData(item, cardPosition, channel)
            post(CardDrawRunnable(this, this))
        }
        // 跳转配置要求这一页自动播放时同样立即播放
        if (playImmediate || playConfig?.autoPlay == true) {
            startVideo()
        }
    }

    /**
     * 首次播放或换了数据时把数据源交给播放器，再开始播放；已绑定的暂停中的视频直接继续
     */
    override fun startVideo() {
        val current = item ?: return
        if (boundItem !== current) {
            if (!bindDataSource(current)) {
                return
            }
            boundItem = current
            // 续播的首条视频优先接手进入本页前的播放器，接手不成再从头打开
            if (!(isStartItem && resumeLast && resumeOuterPlayer(current))) {
                playController.startPlay(false)
            }
        } else if (!playController.isPlaying()) {
            playController.start()
        }
    }

    /**
     * 取出为这条数据留下的播放器（"tab2"，按 id 匹配；不匹配的放掉），把它的画面与播放状态接到本卡片的播放器上
     */
    private fun resumeOuterPlayer(item: Item): Boolean {
        val outerPlayer = PlayerRecycler.getProviderAccepting("tab2", item.id) {
            it.freePlayer()
        } ?: return false
        seamlessAttach.bindVideoHolder(outerPlayer.detachPlayer(17))
        if (!seamlessAttach.detachPlayer()) {
            return false
        }
        seamlessAttach.attachVideo()
        return seamlessAttach.resumeSeamless()
    }

    private fun bindDataSource(item: Item): Boolean {
        val playVideoInfo = item.playVideoInfo
        if (playVideoInfo == null) {
            LogFacade.error(TAG, "[$pageTag] no video info: ${item.id}")
            return false
        }
        val videoParams = VideoParams.Builder()
            .setVid(playVideoInfo.vid, item.fadCid, false, item.title)
            .setAdOn(false)
            .setTitle(item.title)
            .setFormatList(playVideoInfo.formatList)
            .setVideoNum(item.videoNum)
            .setItem(item)
            .setChannel(channel)
            .setScreenType(playVideoInfo.screenType)
            .create()
        val reportInfo = VideoReportInfo(item, channel, ReportPageState.getPageName())
        val config = VideoViewConfig().apply {
            controlsVisible = false
            bottomBarVisible = false
            loopEnabled = false
        }
        tnMediaPlayer.videoView.setAutoPlay(false)
        tnMediaPlayer.bindDataSource(
            VideoDataSource.getBuilder()
                .setVideoParams(videoParams)
                .setVideoViewConfig(config)
                .setVideoReportInfo(reportInfo)
                .build()
        )
        return true
    }

    override fun pauseVideo() {
        if (playController.isPlaying()) {
            playController.pause()
        }
    }

    override fun replay() {
        if (boundItem == null) {
            startVideo()
            return
        }
        playController.seekTo(0)
        playController.start()
    }

    override fun isPlaying(): Boolean = playController.isPlaying()

    override fun getProgress(): Int {
        val duration = playController.duration
        return if (duration > 0) (playController.currentPosition * 100 / duration).toInt() else 0
    }

    override fun getEventDispatcher(): CareVideoDispatcher = dispatcher

    override fun isCommentListShow(): Boolean = commentPanel.isCommentWidgetShown()

    override fun updateItem(item: Item) {
        // 同一条数据刷新时沿用已绑定的数据源，继续播放不从头开始
        if (boundItem != null && boundItem?.id == item.id) {
            boundItem = item
        }
        this.item = item
        dispatcher.updateItem(item)
    }

    override fun attachContainerContract(contract: ContainerContract?) {
        dispatcher.attachContainerContract(contract)
    }

    override fun getPageTransition(): PageTransition = transition

    override fun autoClickLike() {
        createEventWithData("event_id_like", item).dispatchEvent(dispatcher)
    }

    override fun doAutoAction(action: CardAutoAction) = autoActionHandler.doAutoAction(action)

    override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
        parentDispatcher = eventDispatcher
    }

    /**
     * 页面发来的事件转给卡片内的组件
     */
    override fun onEvent(event: HandyEvent<*>) {
        dispatcher.sendEvent(event)
    }

    /**
     * 页面把播放交给当前卡片（卡片成为当前页、页面已显示时）：通知组件并开始播放；
     * 为评论打开的页面（page_style 2）只问一次，此时卡片展开评论面板；
     * 为写评论打开的页面（show_publish_dialog）也只问一次，评论面板加载后打开写评论框（ShowPublishViewEvent）
     */
    override fun attachVideoContainer() {
        dispatcher.attachVideoContainer()
        startVideo()
        if (mOperatorHandler?.needShowPublishDialog() == true) {
            RxBus.getDefault().postSticky(ShowPublishViewEvent(item?.id, context))
        }
        if (mOperatorHandler?.needShowCommentLayer() == true) {
            SubPageEventData("event_id_show_comment_panel", Bundle()).dispatchEvent(dispatcher)
        }
    }

    override fun attachToPager() = dispatcher.attachToPager()

    override fun detachToPager() {
        dispatcher.detachToPager()
        pauseVideo()
    }

    override fun setData(item: Item, position: Int, channel: String) {
        this.item = item
        this.cardPosition = position
        dispatcher.setData(item, position, channel)
    }

    override fun updatePosition(position: Int) {
        this.cardPosition = position
        dispatcher.updatePosition(position)
    }

    override fun showInScreen() = dispatcher.showInScreen()

    override fun dismissInScreen(fromUser: Boolean) {
        dispatcher.dismissInScreen(fromUser)
        pauseVideo()
    }

    override fun onHideByTabChange() {
        dispatcher.onHideByTabChange()
        pauseVideo()
    }

    override fun onResume() = dispatcher.onResume()

    override fun onPause() {
        dispatcher.onPause()
        pauseVideo()
    }

    override fun onStop() = dispatcher.onStop()

    override fun release() {
        dispatcher.release()
        playController.videoProgressController?.removeListener(progressListener)
        playController.release()
        boundItem = null
    }

    override fun isInLongPressState(): Boolean = dispatcher.isInLongPressState()

    override fun onTouchEventCancel() = dispatcher.onTouchEventCancel()

    override fun onTouchEventDown(event: android.view.MotionEvent, uiContext: com.tencent.news.qnplayer.ui.VideoUiContext?) =
        dispatcher.onTouchEventDown(event, uiContext)

    override fun onTouchEventUp(): Boolean = dispatcher.onTouchEventUp()

    override fun performDoubleTap(x: Float, y: Float) = dispatcher.performDoubleTap(x, y)

    /**
     * 单击切换播放/暂停
     */
    override fun performSingleTap() {
        dispatcher.performSingleTap()
        if (playController.isPlaying()) {
            playController.pause()
        } else {
            startVideo()
        }
    }

    override fun onPullLeft(percent: Float) = dispatcher.onPullLeft(percent)

    override fun onCardDraw() = dispatcher.onCardDraw()

    override fun onBack(): Boolean = dispatcher.onBack()

    override fun onActivityKeyDown(keyCode: Int, event: android.view.KeyEvent): Boolean =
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
