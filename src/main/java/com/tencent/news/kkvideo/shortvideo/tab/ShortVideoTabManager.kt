/*
 * Drives the vertical short-video pager for the "tab" scene, building on DetailShortVideoManager;
 * it is registered as a non-singleton VerticalVideoPageController service. Touch down, drag and
 * touch up first go to the base class, and only when the base is not scrolling and
 * operatorHandler's behavior is inactive is the gesture offered to navBackWidget. Dismiss progress
 * and fling go to headerWidget instead. The pageVisible flag and the shared dataProvider and
 * pagerAdapter are the state these methods read and reset.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.content.Context
import android.view.MotionEvent
import androidx.core.view.children
import com.tencent.news.extension.isTrue
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.DetailShortVideoManager
import com.tencent.news.kkvideo.shortvideo.VerticalVideoPageController
import com.tencent.news.kkvideo.shortvideo.api.PlaybackProgress
import com.tencent.news.kkvideo.shortvideov2.scene.isBehaviorActive
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.view.GuideStateManager
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.utils.AdTaskScheduler
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.news.video.preload.ShortVideoDetailPreloadPage
import com.tencent.news.widget.verticalviewpager.VerticalViewPager
import kotlin.math.absoluteValue

@Service(implName = "ShortVideoTabManager", service = VerticalVideoPageController::class, singleton = false)
class ShortVideoTabManager : DetailShortVideoManager(), VerticalVideoPageController {

    /**
     * Set to true in init and overwritten by setMuted; isPageVisible and showNoMoreToast read it.
     */
    @JvmField
    var pageVisible:Boolean = false // 页面是否可见

    init {
        // The scene and guide flag are set up before the page is marked visible.
        setScene("tab")
        GuideStateManager.syncNoScrollFlag()
        pageVisible = true
    }

    override fun reset() {
        // Playback stops first, then the items are cleared and the adapter is notified so the
        // pager sees an empty list.
        onStop()
        dataProvider.items.clear()
        pagerAdapter.notifyDataSetChanged()
    }

    override fun setExtraData(key: String, value: Any?) {
        // For a PlaybackProgress under this key, every pager child gets its own seek event
        // carrying that progress. A child that is not a ShortVideoContainer gets a null
        // dispatcher.
        if ("event_id_progress_sync" == key) {
            if (value is PlaybackProgress) {
                viewPager.children.forEach { v ->
                    val event = "event_id_progress_seek_now".createEventWithData(value)
                    event.dispatchEvent((v as? ShortVideoContainer)?.getEventDispatcher())
                }
            }
        }
        // The base class still receives every key, including the sync key.
        super.setExtraData(key, value)
    }

    override fun onTouchDown(pager: VerticalViewPager?, event: MotionEvent): Boolean {
        val scrolling = super.onTouchDown(pager, event)
        // When the base is not scrolling and no behavior is active, the result depends on
        // navBackWidget being in a loading state. A missing widget yields false.
        return if (!scrolling && isNotDetailScene()) {
            navBackWidget?.isLoading.isTrue()
        } else {
            scrolling
        }
    }

    /**
     * Fires only when exactly four items remain past the current position. For example, with 10
     * items, position 6 gives true and position 5 gives false. A null list counts as 0.
     */
    override fun shouldLoadMore() = (dataProvider.items?.size ?: 0) - getPosition() == 4

    override fun createPreloadPage(context: Context) = ShortVideoDetailPreloadPage(context, "tab2_video", itemProvider)

    override fun setReloadPending() {
        super.setReloadPending()
        GuideStateManager.markScrollReported()
    }

    override fun loadVideoView(index: Int) {
        LogFacade.i("VerticalVideoPlay", "loadVideoView from tab2: $index")
        if (!AdTaskScheduler::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // 有调度服务时交给它执行，否则直接加载
        Services.get(AdTaskScheduler::class.java, "_default_impl_", null)?.post {
            super.loadVideoView(index)
        } ?: super.loadVideoView(index)
    }

    override fun setMuted(isMuted: Boolean) {
        pageVisible = isMuted
    }

    override fun showNoMoreToast() {
        if (!isPageVisible() && pagerAdapter.getItemCount() == 1) {
            TipDisplay.showTip("暂无更多内容，请尝试下拉刷新～", 0)
        }
    }

    fun isNotDetailScene() = !operatorHandler.isBehaviorActive()

    fun isPageVisible() = pageVisible

    override fun onDragMove(pager: VerticalViewPager?,distance: Float, velocity: Float): Boolean {
        // A drag whose distance is at least its velocity in magnitude, for example 30 against -20,
        // stops the parent from intercepting the touch.
        if(distance.absoluteValue>=velocity.absoluteValue && pager!=null){
            pager.parent?.requestDisallowInterceptTouchEvent(true)
        }
        val scrolling = super.onDragMove(pager, distance, velocity)
        return if (!scrolling && isNotDetailScene()) {
            navBackWidget?.onInterceptTouch(pager, distance, velocity).isTrue()
        } else {
            scrolling
        }
    }

    override fun onTouchUp(pager: VerticalViewPager?, distance: Float, velocity: Float): Boolean {
        val scrolling = super.onTouchUp(pager, distance, velocity)
        return if (!scrolling && isNotDetailScene()) {
            navBackWidget?.onScroll(distance, velocity).isTrue()
        } else {
            scrolling
        }
    }

    override fun shouldDismiss(pager: VerticalViewPager?, progress: Float): Boolean {
        // Returns false for a null pager, upward translation or an active behavior. Otherwise, an
        // existing header fades to the given progress, marks a dismiss as pending and returns
        // true.
        if (pager == null || pager.translationY < 0f) return false
        if (operatorHandler.isBehaviorActive()) return false
        headerWidget?.let {
            it.setAlpha(progress)
            dismissPending = true
            return true
        }
        return false
    }

    override fun onFling(pager: VerticalViewPager?, velocity: Float) {
        // While a behavior is active the fling leaves the header untouched.
        if (operatorHandler.isBehaviorActive()) return
        headerWidget?.reset()
    }

    override fun hasMultipleItems(): Boolean {
        return true
    }

    override fun onDestroy() {
    }
}
