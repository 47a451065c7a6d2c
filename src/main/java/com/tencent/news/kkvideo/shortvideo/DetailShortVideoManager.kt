/*
 * Drives the vertical short-video detail pager on top of the base manager, handling playback
 * events and pull-to-dismiss and fling gestures. When a host is bound, bindPlayer registers
 * related-recommendation, display, sub-page, play-callback, item-selection and transition services
 * on the list adapter. When a sub-page picks an item, resolveNextItem puts it in playList and, on
 * the first pick, swaps playList in as the data provider after saving the current position. When
 * that video ends, insertVideo puts it back into the host's provider after the saved position and
 * resets the floating state. The pager scroll state and the auto-play flag together decide whether
 * a dismiss drag is accepted, and currentTarget, updated by a visibility listener, is read by the
 * touch handlers and the sub-page controller.
 */
package com.tencent.news.kkvideo.shortvideo

import android.animation.Animator
import android.view.MotionEvent
import android.view.View
import com.tencent.news.debug.DebugRefresher
import com.tencent.news.debug.DebugRefresherFactory
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.api.PlaybackProgress
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayController
import com.tencent.news.kkvideo.shortvideo.display.ShortVideoDisplayFactory
import com.tencent.news.kkvideo.shortvideo.widget.CarePlayNextEnhanceGuideWidget
import com.tencent.news.kkvideo.shortvideov2.api.CareCardApi
import com.tencent.news.kkvideo.shortvideov2.api.PagerVisibilityListener
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.playlogic.ShortVideoDataHolder
import com.tencent.news.kkvideo.shortvideov2.playlogic.VideoPlayCallback
import com.tencent.news.kkvideo.shortvideov2.subpage.FragmentAttachListener
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageBehavior
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageLifecycle
import com.tencent.news.kkvideo.shortvideov2.transition.PageTransitionListener
import com.tencent.news.kkvideo.shortvideov2.transition.expand.ExpandTransition
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.PlayListenerBridge
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.PlayController
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.logic.ItemHandler
import com.tencent.news.video.relate.core.RelateRecommendManager
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

/**
 * 短视频详情页管理器
 *
 * - 实现 [VideoPlayCallback]（接收播放事件通知）
 */
open class DetailShortVideoManager() : BaseShortVideoManager(), VideoPlayCallback {

    /**
     * Given the host's page operator as its contract in bindPlayer, exposed to list items as a
     * service, and has its views cleared in release.
     */
    lateinit var relateStore: RelateRecommendManager

    /** 数据来源Hub */
    lateinit var playList: ShortVideoDataHolder

    /**
     * Runs before bindPlayer, so the "detail" scene is already set when it is handed to
     * SubPageLifecycle, and both lateinit fields are always initialized.
     */
    init {
        scene = "detail"
        relateStore = RelateRecommendManager()
        playList = ShortVideoDataHolder()
    }

    /**
     * Called with true when a dismiss drag is accepted and with false after a weak fling settles
     * the page back.
     */
    private var exitCallback: ((Boolean) -> Unit)? = null

    /**
     * Built in bindPlayer; gets the pause, resume and stop calls passed on, and takes back presses
     * while it is active.
     */
    var subPageController: SubPageBehavior? = null
    /**
     * The host's own provider, kept so that insertVideo can switch back to it after playList has
     * replaced it.
     */
    private var dataProvider2: VideoDataProvider? = null
    /**
     * Pager position taken just before playList becomes the provider; insertVideo uses it as the
     * anchor when it puts the item back.
     */
    private var savedPosition: Int = 0

    /**
     * 当前展示的页面
     */
    private var currentTarget: Any? = null

    /**
     * Stays null when no factory service is found; hidden on bind, refreshed on each container
     * bind and shown again on release.
     */
    private var seamlessPresenter: DebugRefresher? = null

    /**
     * 自动播放下一个视频，是否开启了
     */
    private var scrollEnabled = true   //默认认为开启的

    /**
     * ViewPager 是否处于非空闲（拖动/惯性滑动）状态
     */
    private var isDragging = false

    override fun onAutoPlayChanged(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * 判断是否可以滑动 -> 切换上下视频
     */
    open fun canSwitchVideo(): Boolean {
        // Both conditions must hold: with auto-play turned off, or while the pager is still
        // settling, a dismiss drag is refused.
        return scrollEnabled && !isDragging
    }

    /**
     * The toast depends on the context: a collection wins over a ranking list, and the generic tip
     * is the fallback.
     */
    override fun onDismiss(pager: VerticalViewPager) {
        super.onDismiss(pager)
        settleTranslation(pager, null)
        if (autoExpandState.collectionItem != null) {
            ToastHelper2.getInstance().showWithDuration("已经是合集中的最后一个视频啦~", 0)
        } else if (autoExpandState.rankingItem != null) {
            ToastHelper2.getInstance().showWithDuration("已经是视频榜中的最后一个视频啦~", 0)
        } else {
            showNoMoreToast()
        }
    }

    override fun bindPlayer(host: VideoPageHost) {
        super.bindPlayer(host)
        dataProvider2 = host.dataProvider

        // The lookup chain is null-safe, so without a registered factory there is no refresher and
        // all later calls on it do nothing.
        seamlessPresenter = Services.get(DebugRefresherFactory::class.java, "_default_impl_", null)
            ?.createVerticalRefresher(host.viewPager)
        seamlessPresenter?.onHide()

        //相关推荐服务
        relateStore.setContract(host.verticalPageOperatorHandler)
        // When the adapter is null, this and every later registration is skipped without error.
        getListAdapter()?.registerService(RelateRecommendManager::class.java, relateStore)
        // 播放面板挂到 ViewPager 的父 View 上
        getListAdapter()?.registerService(ShortVideoDisplayFactory::class.java, PlayerDisplayFactory(host))

        // The lambda lets the sub-page read the page shown at that moment as a CareCardApi, giving
        // null when none is shown or it is another type; the provider is passed only if it
        // implements FragmentAttachListener.
        subPageController = SubPageLifecycle(
            host.hostContext,
            host.viewPager,
            scene,
            getListAdapter(),
            host.verticalPageOperatorHandler,
            dataProvider2 as? FragmentAttachListener,
        ) {
            currentTarget as? CareCardApi
        }

        getListAdapter()?.registerService(SubPageBehavior::class.java, subPageController)
        // Registering itself here is how onPlayEnded and onAutoPlayChanged reach this manager.
        getListAdapter()?.registerService(VideoPlayCallback::class.java, this)
        // A video tapped in a sub-page's list (collection, ranking) plays in the pager as the floating page's item.
        getListAdapter()?.registerService(ItemHandler::class.java, object : ItemHandler {
            override fun onItemSelected(item: Item?) { resolveNextItem(item) }
        })
        getListAdapter()?.let {
            it.registerService(
                PageTransitionListener::class.java,
                ExpandTransition(
                    host.hostContext,
                    host.titleTextView,
                    host.playNextView?.view,
                    host.searchButton,
                    host.navBackView?.view,
                    host.settingButton
                )
            )
        }

        // Keeps currentTarget set to whichever container the pager last showed; touch handling and
        // the sub-page lambda depend on it.
        listenerHub.addListener(object : PagerVisibilityListener {
            override fun onPagerShow(caller: ShortVideoContainer) {
                if (caller != currentTarget) {
                    currentTarget = caller
                }
            }
        })

        // 存在 playNextNavStub 时挂载播放下一条的引导
        host.playNextNavStub?.also { CarePlayNextEnhanceGuideWidget(it, host, listenerHub) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only inside a collection is the current video's vid and progress posted when the page is
        // destroyed.
        if (autoExpandState.collectionItem != null) {
            videoContainer?.let {
                it.getData()?.let { data ->
                    PlaybackProgress(data.videoVid, it.getProgress()).postProgress()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        subPageController?.onPause()
    }

    override fun onResume() {
        super.onResume()
        subPageController?.onResume()
    }

    override fun onStop() {
        super.onStop()
        subPageController?.onStop()
    }

    override fun onPageScrollStateChanged(dragState: Int) {
        super.onPageScrollStateChanged(dragState)
        // State 0 means idle; any dragging or settling state counts as busy and blocks
        // canSwitchVideo.
        if (dragState == 0) {
            isDragging = false
        } else {
            isDragging = true
        }
    }


    private var isLoadingNext = false

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // While the floating playlist is the provider, the container is bound again once the pager
        // rests exactly at position 0 with zero pixel offset.
        if (playList === dataProvider && getPosition() == 0 && positionOffsetPixels == 0) {
            bindCurrentContainer()
        }

    }

    override fun onTouchDown(pager: VerticalViewPager?, ev: MotionEvent): Boolean {
        return super.onTouchDown(pager, ev)
    }

    override fun onPlayEnded() {
        // Only while the floating playlist is active: the item that just ended is inserted into
        // the host provider after the saved position, not replacing anything.
        if (playList === dataProvider) {
            val currentItem = playList.currentItem ?: return
            insertVideo(currentItem, false)
        }
    }


    override fun release() {
        super.release()
        relateStore.clearViews()
        seamlessPresenter?.onShow()
    }

    override fun handleBackPress(): Boolean {
        // An active sub-page consumes the back press, so the base handling never runs.
        if (subPageController?.isActive() == true) {
            return true
        }
        return super.handleBackPress()
    }

    override fun bindCurrentContainer() {
        super.bindCurrentContainer()
        seamlessPresenter?.refresh()
    }


    override fun setExtraData(k: String, v: Any?) {
        super.setExtraData(k, v)
        // This key is also forwarded as an event to the current container's dispatcher, in
        // addition to being stored by the base class.
        if (k == "seamless_quit_to_tab") {
            dispatchEvent(
                createEventWithData("seamless_quit_to_tab", v),
                dispatcher = videoContainer?.getEventDispatcher()
            )
        }
    }

    /**
     * 替换数据源，并记录当前位置
     */
    fun bindDataProvider2(dataProvider2: VideoDataProvider) {
        // The position must be read before the replacement, since insertVideo later works relative
        // to it.
        this.savedPosition = getPosition()  //拷贝当前位置
        this.replaceDataProvider(dataProvider2)

    }


    /**
     * Example: savedPosition 3 and replaceCurrent false put the item at index 4, and
     * currentPosition becomes the item's first index in the list, 4 unless an equal item already
     * sits earlier. Clearing isLoadingNext and lastItem at the end means the next sub-page pick
     * swaps playList in again.
     */
    fun insertVideo(item: Item, replaceCurrent: Boolean) {
        val index = savedPosition

        val oldProvider = dataProvider2
        oldProvider?.let {
            if (replaceCurrent) {
                it.replaceItem(index, item)
            } else {
                it.insertItem(index.plus(1), item)
            }
            this.currentPosition = it.items.indexOf(item)
        }

        this.replaceDataProvider(dataProvider2)
        contract.pageContext().updateData(VerticalVideoDataScene.NORMAL)

        isLoadingNext = false
        lastItem = null         //清空记录
    }


    fun setExitCallback(exitCallback: ((Boolean) -> Unit)?): DetailShortVideoManager {
        this.exitCallback = exitCallback
        return this
    }

    open fun showNoMoreToast() {
        // The tip appears only when the adapter holds exactly one item.
        if (pagerAdapter.itemCount == 1) {
            TipDisplay.showTip("暂时没有更多了～", 0)
        }
    }

    override fun onDragMove(pager: VerticalViewPager?, totalDragY: Float, speed: Float): Boolean {
        currentTarget.let {
            // Any long-press result other than false makes the container keep the drag and stops
            // the pager from intercepting; otherwise a drag distance or speed beyond the touch
            // slop cancels the container's own touch handling.
            if (it is ShortVideoContainer && it.isInLongPressState() != false) {
                pager?.requestDisallowInterceptTouchEvent(true)
                return true
            } else if (Math.abs(totalDragY) > ViewUtils.getTouchSlop() || Math.abs(speed) > ViewUtils.getTouchSlop()) {
                (it as? ShortVideoContainer)?.onTouchEventCancel()
            }
        }
        return super.onDragMove(pager, totalDragY, speed)
    }

    /**
     * The container gets the touch-up first; if it reports it handled, the pager's own release
     * logic is skipped.
     */
    override fun onTouchUp(pager: VerticalViewPager?, totalDragY: Float, speed: Float): Boolean {
        //如果长按滑动没有拦截，走本身的逻辑
        if ((currentTarget as? ShortVideoContainer)?.onTouchEventUp() == true) {
            return true
        }
        return super.onTouchUp(pager, totalDragY, speed)
    }

    /**
     * A positive speed marks a pending dismiss and clears the fling flag, the mirror of what
     * shouldFling does, so at most one of the two is pending.
     */
    override fun shouldDismiss(pager: VerticalViewPager?, speed: Float): Boolean {
        if (canSwitchVideo()) {
            exitCallback?.invoke(true)
            updateDragProgress(pager, speed)
            if (speed > 0f) {
                dismissPending = true
                flingPending = false
            }
            return true
        }
        return false
    }

    override fun onFling(pager: VerticalViewPager?, speed: Float) {
        // Example: speed 300 animates the page out and quits; speed 100 settles it back with a
        // fade, showing the collection-start toast when one applies, and then calls exitCallback
        // with false.
        if (speed > 240f) {
            animateOut(pager, object : AnimatorCallbackListener() {
                override fun onAnimationEnd(animation: Animator) {
                    contract.quit()
                }
            })
        } else {
            if (autoExpandState.collectionItem != null) {
                ToastHelper2.getInstance().showWithDuration("已经是合集中的第一个视频啦~", 0)
            }
            settleWithFade(pager, object : AnimatorCallbackListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    exitCallback?.invoke(false)
                }
            })
        }
    }

    /**
     * A null or repeated item returns lastItem and changes nothing; the first new item swaps
     * playList in as provider, and later ones only publish its items.
     */
    override fun resolveNextItem(item: Item?): Item? {
        if (item != null && item != lastItem) {
            //继续改变数据源
            playList.currentItem = item
            contract.pageContext().updateData(VerticalVideoDataScene.FLOAT_PAGE)

            if (isLoadingNext) {
                //已经有数据，更新数据到顺序阅读
                playList.publishItems()
            } else {
                //首次加载
                bindDataProvider2(playList)
                isLoadingNext = true
            }
            lastItem = item
            return item
        } else {
            return lastItem
        }
    }

    private var lastItem: Item? = null

    /**
     * Example: speed 650 is capped to 400 and passed as -400, while 120 passes as -120; with a
     * single item the fling is refused.
     */
    override fun shouldFling(pager: VerticalViewPager, speed: Float): Boolean {
        if (hasMultipleItems()) {
            var actualSpeed = speed
            if (actualSpeed > 400f) actualSpeed = 400f
            updateDismissProgress(pager, -actualSpeed)
            if (actualSpeed > 0f) {
                flingPending = true
                dismissPending = false
            }
            return true
        }
        return false
    }

    /**
     * 详情页的播放面板工厂：把面板绑到 ViewPager 的父 View 上。
     */
    class PlayerDisplayFactory(private val pageHost: VideoPageHost) : ShortVideoDisplayFactory {
        /**
         * The panel is attached to the pager's parent view rather than to displayRoot, so it lives
         * outside the individual pages.
         */
        override fun createDisplay(
            displayRoot: View,
            videoView: TNVideoView,
            videoLogic: PlayController,
            videoListener: PlayListenerBridge
        ): CareVideoDisplayController {
            return CareVideoDisplayController(
                displayRoot,
                videoView,
                pageHost.viewPager.parent as View,
                videoLogic,
                videoListener
            )
        }
    }

    companion object
}
