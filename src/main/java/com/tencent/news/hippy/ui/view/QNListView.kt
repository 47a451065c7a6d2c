/*
 * Sends the script side an onScrollPositionChanged event when the visible item positions change,
 * passes scroll state to a frame dispatcher for its scene, and binds or unbinds itself with the
 * HippyRecyclerListener service. onScrolled, and a posted check after scrollToIndex, compare the
 * first and last visible positions with cached values and send only when either differs. Scroll
 * callbacks bind the view. A stop, or the initial list becoming ready while the page shows,
 * unbinds it. On attach during a recycler scroll, it finds its HippyFragmentContainerView and
 * passes it this view and the video play mode.
 */
package com.tencent.news.hippy.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.view.ViewParent

import androidx.core.view.OneShotPreDrawListener

import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewEvent
import com.tencent.mtt.hippy.views.list.HippyListAdapter
import com.tencent.mtt.hippy.views.list.HippyListView
import com.tencent.mtt.supportui.views.recyclerview.RecyclerAdapter
import com.tencent.mtt.supportui.views.recyclerview.RecyclerView
import com.tencent.mtt.supportui.views.recyclerview.RecyclerViewItem
import com.tencent.news.hippy.api.HippyRecyclerListener
import com.tencent.news.hippy.framework.report.QNHippyReport
import com.tencent.news.hippy.perf.PreDrawTarget
import com.tencent.news.hippy.ui.HippyFragmentContainerView
import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.api.findBizScene
import com.tencent.news.perf.frame.SceneDispatcher
import com.tencent.news.qnrouter.service.Services

/**
 * Lint's ViewConstructor check is silenced because only this (Context, orientation) constructor
 * exists.
 */
@SuppressLint("ViewConstructor")
class QNListView(context: Context, orientation: Int = 1) :
    HippyListView(context, orientation), PreDrawTarget {

    /**
     * Copied to the fragment container only inside initFragmentContainer, so set it before the
     * view is attached.
     */
    private var videoPlayMode: Int = 0

    /**
     * Resolved through findBizScene to choose the dispatcher's scene, and also returned by
     * sceneName().
     */
    private var bizSceneName: String? = null
    /**
     * Set only when attaching during a recycler scroll, so it may stay null; every use is
     * null-safe.
     */
    private var fragmentContainer: HippyFragmentContainerView? = null
    /**
     * Created lazily by getFrameDetector once the scene name maps to a known scene.
     */
    private var frameDetector: SceneDispatcher? = null

    /**
     * One event object is built on first use and reused for every send.
     */
    private val onScrollPositionChangedEvent by lazy { HippyViewEvent("onScrollPositionChanged") }

    /**
     * Start at -1, so the first check sends unless both positions read are also -1.
     */
    private var curFirstVisiblePos = -1
    private var curLastVisiblePos = -1

    init {
        // This listener's onScroll binds the view to the recycler listener on each scroll
        // callback.
        addOnListScrollListener(ScrollListener())
        // 记录第一次 pre draw 的时间
        OneShotPreDrawListener.add(this, ViewRedrawTask(this, this))
    }

    /**
     * Stays -1 until ViewRedrawTask writes the first pre-draw time from elapsedRealtime.
     */
    var preDraw: Long = -1

    override var preDrawTime: Long
        get() = preDraw
        set(value) {
            preDraw = value
        }

    override fun scrollToIndex(position: Int, offset: Int, smooth: Boolean, duration: Int) {
        super.scrollToIndex(position, offset, smooth, duration)
        // The check runs on a later main-thread pass rather than inline, so positions are read
        // after the scroll request has been issued.
        post {
            checkOnScrollPositionChanged()
        }
    }

    override fun onScrollStateChanged(scrollX: Int, scrollState: Int) {
        super.onScrollStateChanged(scrollX, scrollState)
        // Updates the dispatcher before the stop handling below, for every state change.
        doFrameDetector(scrollState)
        if (scrollState == 0) {
            // stop scrolling
            if (!HippyRecyclerListener::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // On stop (state 0), unbinds from the recycler listener, then reports the view.
            Services.get(HippyRecyclerListener::class.java, "_default_impl_", null)
                ?.unbindRecyclerView(this)
            QNHippyReport.reportView(this)
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        checkOnScrollPositionChanged()
    }

    private fun checkOnScrollPositionChanged() {
        val firstVisiblePos = getFirstVisibleItemPos()
        val lastVisiblePos = getLastVisibleItemPos()
        // Example: cache (-1,-1) and now (0,5), so the cache updates and an event is sent; a later
        // call still at (0,5) sends nothing.
        if (curFirstVisiblePos != firstVisiblePos || curLastVisiblePos != lastVisiblePos) {
            curFirstVisiblePos = firstVisiblePos
            curLastVisiblePos = lastVisiblePos
            notifyOnScrollPositionChanged()
        }
    }

    /**
     * 滚动的状态记录给scene dispatcher
     */
    private fun doFrameDetector(scrollState: Int) {
        if (scrollState == 0) {
            // State 0 restarts the dispatcher with onStart, and other states go to onEvent; both
            // are skipped when no dispatcher exists.
            getFrameDetector()?.onStart()
        } else {
            getFrameDetector()?.onEvent(scrollState)
        }
    }

    private fun getFrameDetector(): SceneDispatcher? {
        if (frameDetector == null) {
            val bizScene = bizSceneName.findBizScene()
            // For an Unknown scene nothing is cached and the lookup repeats on each call, so a
            // later setBizSceneName still takes effect.
            if (bizScene != BizScene.Unknown) {
                frameDetector = SceneDispatcher(bizScene)
            }
        }
        return frameDetector
    }

    private fun getLastVisibleItemPos(): Int {
        // Scans children from last to first and returns the holder position of the first
        // RecyclerViewItem, or -1 if there is none.
        for (index in getChildCountInItem() - 1 downTo 0) {
            val view = getChildAtInItem(index)
            if (view is RecyclerViewItem) {
                return view.mHolder.mPosition
            }
        }
        return -1
    }

    /**
     * Reads the positions again instead of using the cache; internal, so other code in the module
     * can force a send.
     */
    internal fun notifyOnScrollPositionChanged() {
        val firstVisiblePos = getFirstVisibleItemPos()
        val lastVisiblePos = getLastVisibleItemPos()
        val event = onScrollPositionChangedEvent
        val hippyMap = HippyMap()
        hippyMap.pushInt("firstVisiblePos", firstVisiblePos)
        hippyMap.pushInt("lastVisiblePos", lastVisiblePos)
        event.send(this@QNListView, hippyMap)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initFragmentContainer()
    }

    override fun onInitialListReady() {
        super.onInitialListReady()
        // onHippyPause is called whenever a container fragment exists; the unbind happens only
        // while its page is showing.
        fragmentContainer?.fragment?.onHippyPause()
        if (fragmentContainer?.fragment?.isPageShowing() == true) {
            if (!HippyRecyclerListener::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(HippyRecyclerListener::class.java, "_default_impl_", null)
                ?.unbindRecyclerView(this)
        }
    }

    private fun initFragmentContainer() {
        if (!HippyRecyclerListener::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val recyclerListener =
            Services.get(HippyRecyclerListener::class.java, "_default_impl_", null)
        // Outside a recycler scroll the container is never looked up and stays null.
        if (recyclerListener?.isRecyclerScrolling() == true) {
            // 向上查找所在的 HippyFragmentContainerView
            var parentContainer: ViewParent? = parent
            // Climbs parents until it reaches a container or the root; with no match the container
            // stays null.
            while (parentContainer != null && parentContainer !is HippyFragmentContainerView) {
                parentContainer = parentContainer.parent
            }

            fragmentContainer = parentContainer

            fragmentContainer?.listView = this@QNListView
            fragmentContainer?.videoMode = videoPlayMode
        }
    }

    override fun createAdapter(
        hippyRecyclerView: RecyclerView,
        hippyContext: HippyEngineContext
    ): RecyclerAdapter {
        // Every adapter this view creates is a ReportingListAdapter.
        return createListAdapter(hippyRecyclerView, hippyContext)
    }

    fun createListAdapter(
        hippyRecyclerView: RecyclerView,
        hippyContext: HippyEngineContext
    ): HippyListAdapter {
        return ReportingListAdapter(hippyRecyclerView, hippyContext)
    }

    override fun rootView(): ViewGroup = this

    override fun sceneName(): String? = bizSceneName

    fun setVideoPlayMode(videoPlayMode: Int) {
        this.videoPlayMode = videoPlayMode
    }

    fun getVideoPlayMode(): Int = videoPlayMode

    fun setBizSceneName(bizSceneName: String?) {
        this.bizSceneName = bizSceneName
    }

    fun getBizSceneName(): String? = bizSceneName

    /**
     * Only onScroll acts; the drag, fling and end callbacks do nothing.
     */
    inner class ScrollListener : RecyclerView.OnListScrollListener {
        override fun onDragEnd() {

        }

        override fun onScrollEnd() {

        }

        override fun onScroll(dx: Int, dy: Int) {
            if (!HippyRecyclerListener::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(HippyRecyclerListener::class.java, "_default_impl_", null)
                ?.bindRecyclerView(this@QNListView)
        }

        override fun onStartDrag() {

        }

        override fun onStartFling() {

        }
    }
}
