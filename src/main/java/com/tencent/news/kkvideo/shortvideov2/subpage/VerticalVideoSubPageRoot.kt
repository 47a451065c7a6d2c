/*
 * Hosts a sub page in a sliding-up panel that is added over the current activity's content view
 * and dismissed by taps on the blank area, the mask or the inner container, or by the container's
 * horizontal callback. show reads options from the intent, registers the container and this panel
 * with the CareVideoDispatcher, opens the SubPage controller, registers with the SubPageManager
 * and schedules AnchorTask to move the panel to ANCHORED. Slide and state callbacks drive the mask
 * alpha, the host card's page transition when there is no previous page, the PanelStateRegistry
 * listeners and the visibility events sent by onShown and onHidden. hideSubPage collapses the
 * panel, and reaching COLLAPSED runs onHidden, which detaches the controller, hides the container
 * and removes this panel from the manager.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.bindViewReport
import com.tencent.news.autoreport.clearViewReport
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.findContentView
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEventWithParams
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.handy.HandyEventListener
import com.tencent.news.kkvideo.shortvideov2.api.CareCardApi
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.res.ResIds
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayoutEx
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class VerticalVideoSubPageRoot(
    private val context: Context,
    private val anchorView: View?,
    tag: String?,
    val pageProvider: () -> ShortVideoContainer?,
    private val sceneHost: SubPageManager,
) : SubPagePanel, HandyEventListener {
    /**
     * These four views are assigned by inflate, which init calls first, so every other member can
     * use them.
     */
    private lateinit var rootContainer: ViewGroup
    private lateinit var slidingPanel: SlidingUpPanelLayoutEx
    private lateinit var dispatchRoot: DispatchableRootView
    private lateinit var maskView: FrameLayout

    /**
     * Chooses between closing every page and hiding only this one on a blank or mask tap; each
     * show overwrites it from the "hide_all_when_click_blank" extra, which defaults to true.
     */
    private var hideAllOnBlankClick: Boolean = false
    private var pageController: SubPage? = null
    private var slideMode: SlideMode
    /**
     * Time of the last show; taps and non-expand hides within 300 ms of it are ignored, e.g. show
     * at 1000 ms, a tap at 1250 ms does nothing, a tap at 1350 ms closes.
     */
    private var lastActionTime = 0L
    /**
     * Set only by hideSubPage and reset to false by show, onShown and onHidden; while it is true,
     * hideSubPage does not set the panel state again.
     */
    private var wasCollapsed = false
    private var eventDispatcher: CareVideoDispatcher? = null
    /**
     * True from show until onHidden runs.
     */
    private var shown: Boolean = false

    private val anchorTask: AnchorTask

    init {
        inflate()
        anchorTask = AnchorTask()
        slideMode = SlideMode.NORMAL
    }

    private val stateObserver: PanelStateRegistry by lazy { PanelListenerRegistry() }

    override fun getContext(): Context = context

    override fun getPageOperator(): PanelStateRegistry = stateObserver

    private fun inflate() {
        rootContainer = inflateView(ShortVideoResIdsA.apk_container_lua, context) as ViewGroup
        slidingPanel = rootContainer.findViewById(ResIds.vertical_sliding_layout_lua)
        dispatchRoot = rootContainer.findViewById(ResIds.video_container_lua)
        maskView = rootContainer.findViewById(ResIds.fragment_mask_lua)

        hideAllOnBlankClick = true
        slidingPanel.coveredFadeColor = Color.TRANSPARENT
        // Starting collapsed lets the first show slide the panel up from the bottom.
        slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        setSwipeEnabled(true)

        slidingPanel.setFadeOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // Ignores taps during the 300 ms after show and while the panel is moving, so a late
            // tap cannot close a page that is still opening.
            if (System.currentTimeMillis() - lastActionTime > 300 && !slidingPanel.isAnimating) {
                if (hideAllOnBlankClick) {
                    sceneHost.closeAllPages()
                } else {
                    sceneHost.hide()
                }
            }
            EventCollector.getInstance().onViewClicked(it)
        }

        ViewUtils.setClickListenerSafe(maskView) {
            EventCollector.getInstance().onViewClickedBefore(it)
            if (System.currentTimeMillis() - lastActionTime > 300 && !slidingPanel.isAnimating) {
                if (hideAllOnBlankClick) {
                    sceneHost.closeAllPages()
                } else {
                    sceneHost.hide()
                }
            }
            EventCollector.getInstance().onViewClicked(it)
        }

        // A tap on the inner container only hides this panel and never closes all pages.
        ViewUtils.setClickListenerSafe(dispatchRoot) {
            EventCollector.getInstance().onViewClickedBefore(it)
            sceneHost.hide()
            EventCollector.getInstance().onViewClicked(it)
        }

        slidingPanel.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                // The mask fades in with the slide, from alpha 0 when collapsed to 1 at full
                // expansion, over the color taken from "mask_color".
                maskView.alpha = slideOffset
                if (sceneHost.hasNoPreviousPage()) {
                    val card = pageProvider() as? CareCardApi
                    card?.getPageTransition()?.onPanelSlide(
                        panel = panel,
                        slideOffset = (slideOffset / slidingPanel.anchorPoint).coerceIn(0f, 1f),
                    )
                }
            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState,
            ) {
                this@VerticalVideoSubPageRoot.onPanelStateChanged(panel, previousState, newState)

                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED || newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    onShown()
                }

                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    onHidden()
                }
                // A drag that settles in any state other than collapsed, expanded or anchored is
                // treated as a dismissal.
                if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState != SlidingUpPanelLayout.PanelState.COLLAPSED && newState != SlidingUpPanelLayout.PanelState.EXPANDED && newState != SlidingUpPanelLayout.PanelState.ANCHORED) {
                    sceneHost.hide()
                }
            }
        })

        ImmersiveHelper.applyPaddingOnce(rootContainer, rootContainer.context, 3)
    }

    /**
     * Pages attach their views to the inner container, not to the inflated root.
     */
    override fun getRootView(): ViewGroup = dispatchRoot

    override fun getState(): SlidingUpPanelLayout.PanelState = slidingPanel.panelState

    override fun setState(state: SlidingUpPanelLayout.PanelState) {
        slidingPanel.panelState = state
    }

    override fun setEventDispatcher(dispatch: EventDispatcher2<*>) {
        super<HandyEventListener>.setEventDispatcher(dispatch)
    }

    override fun onEvent(event: HandyEvent<*>) {
    }

    override fun isShown(): Boolean {
        // Stays false during the 110 ms between show and anchoring, while the anchor task is
        // pending.
        return shown && !anchorTask.posted
    }

    override fun isCollapsed(): Boolean = shown

    override fun onPause() {
        pageController?.onPause()
    }

    override fun onResume() {
        pageController?.onResume()
    }

    override fun onStop() {
        pageController?.onStop()
    }

    override fun isAnimating(): Boolean {
        return slideMode == SlideMode.OVER && getState() == SlidingUpPanelLayout.PanelState.EXPANDED
    }

    fun isDragging(): Boolean {
        return slidingPanel.panelState == SlidingUpPanelLayout.PanelState.DRAGGING
    }

    fun show(intent: Intent?, controller: SubPage, dispatcher: CareVideoDispatcher, canAnimate: Boolean) {
        // With "key_disable_auto_expand" set, none of the panel setup runs: the controller's close
        // is called, and the panel is never added to the content view or registered with the
        // manager.
        if (intent?.getBooleanExtra("key_disable_auto_expand", false).isTrue) {
            attachDirect(intent, controller)
            return
        }
        // "slide_mode" holds a SlideMode ordinal, defaulting to NORMAL when the extra or the
        // intent is absent.
        val slideModeValue = intent?.getIntExtra("slide_mode", SlideMode.NORMAL.ordinal) ?: SlideMode.NORMAL.ordinal
        applySlideMode(slideModeValue)

        val bgColor = intent?.getIntExtra("mask_color", Color.TRANSPARENT) ?: Color.TRANSPARENT
        hideAllOnBlankClick = intent?.getBooleanExtra("hide_all_when_click_blank", true) ?: true
        maskView.setBackgroundColor(bgColor)
        maskView.alpha = 0f

        pageController = controller
        // View reporting is bound to the anchor view only when the controller is already showing.
        if (controller.isShowing()) {
            rootContainer.bindViewReport(anchorView)
        } else {
            rootContainer.clearViewReport()
        }
        // The container leaves any earlier parent and is added to the content view collapsed;
        // the anchor task then slides it open.
        rootContainer.hideView()
        slidingPanel.canAnimate = canAnimate

        val currentContentView = context.findContentView()
        currentContentView?.addView(rootContainer)

        // Both the container and this panel join the dispatcher, but hideSubPage later removes
        // only this panel.
        dispatcher.addComponent(dispatchRoot)
        dispatcher.addComponent(this)

        eventDispatcher = dispatcher

        anchorTask.schedule()
        controller.setEventDispatcher3(dispatcher)
        controller.open(this, intent)
        // Marks the panel shown and starts the 300 ms window that guards taps and hides.
        shown = true
        wasCollapsed = false
        lastActionTime = System.currentTimeMillis()

        sceneHost.addPage(this)

        // The horizontal callback is cleared again in hideSubPage.
        dispatchRoot.setHorizontalCallback { hideIfShown() }
    }

    override fun expand() {
        // The page is notified first, but the panel is closed regardless of its answer.
        pageController?.isActive()
        hideSubPage(expand = true)
    }

    override fun hide() {
        // The page can veto the hide: when isActive reports true, the panel stays open.
        if (pageController?.isActive().isTrue) {
            return
        }
        hideSubPage()
    }

    fun hideIfShown(): Boolean {
        if (shown) {
            hide()
            return true
        }
        return false
    }

    /**
     * With expand true, the dragging check and the 300 ms window are bypassed.
     */
    fun hideSubPage(expand: Boolean = false) {
        if (!expand && isDragging()) {
            return
        }
        if (!expand && System.currentTimeMillis() - lastActionTime <= 300) {
            return
        }

        anchorTask.cancel()

        // An already collapsed panel fires no state callback, so on the expand path onHidden is
        // called directly below.
        val wasCollapsedBeforeHide = (slidingPanel.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED)
        if (!wasCollapsed) {
            slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        // Becomes true only when this call moved an open panel to COLLAPSED; onHidden resets it
        // once the collapse completes.
        wasCollapsed = !wasCollapsedBeforeHide

        if (expand && wasCollapsedBeforeHide) {
            onHidden()
        }

        eventDispatcher?.removeComponent(this)
        dispatchRoot.setHorizontalCallback(null)
    }

    internal fun attachDirect(intent: Intent?, controller: SubPage) {
        controller.close(this, intent)
    }

    private fun applySlideMode(value: Int) {
        // In OVER mode the container reports a ratio that becomes the anchor point, and the
        // panel's children may not scroll.
        val mode = SlideMode.fromValue(value)
        slideMode = mode
        dispatchRoot.mode = mode
        if (slideMode == SlideMode.OVER) {
            dispatchRoot.setOnRatio { ratio ->
                if (slidingPanel.anchorPoint != ratio) {
                    slidingPanel.anchorPoint = ratio
                }
            }
            slidingPanel.setChildCanScroll(false)
        } else {
            dispatchRoot.setOnRatio(null)
            // An anchor point of 1 makes ANCHORED the same height as fully expanded.
            slidingPanel.anchorPoint = 1f
            slidingPanel.setChildCanScroll(true)
        }
    }

    // Moves the panel to its anchored position shortly after the page is shown.
    inner class AnchorTask : Runnable {
        /**
         * True from schedule until run or cancel; read by isShown.
         */
        var posted: Boolean = false
            private set

        override fun run() {
            posted = false
            slidingPanel.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
        }

        fun cancel() {
            posted = false
            SchedulerDispatch.postToEntryQueue(this)
        }

        fun schedule() {
            posted = true
            // A pending anchor is dropped first, so the panel anchors once, 110 ms after the last
            // show, when layout has settled.
            SchedulerDispatch.postToEntryQueue(this)
            SchedulerDispatch.postDelayed(this, 110L)
        }
    }

    private fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
        // The card's transition is told only when no earlier page is open, while the registry is
        // told in every case.
        val isOver = sceneHost.hasNoPreviousPage()
        val card = pageProvider() as? CareCardApi
        val transition = card?.getPageTransition()
        if (isOver && transition != null) {
            // In OVER mode the anchored position counts as full expansion for the card.
            val targetState = if (slideMode == SlideMode.OVER && newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                SlidingUpPanelLayout.PanelState.EXPANDED
            } else {
                newState
            }
            transition.onPanelStateChanged(panel, previousState, targetState)
        }
        stateObserver.onPanelStateChanged(isOver, previousState, newState)
        if (slideMode == SlideMode.OVER) {
            // Only in OVER mode, EXPANDED marks the card expanded and dragged, while ANCHORED or
            // COLLAPSED clears both.
            when (newState) {
                SlidingUpPanelLayout.PanelState.EXPANDED -> {
                    transition?.updateCardState(true)
                    stateObserver.onPanelDragged(true)
                }
                SlidingUpPanelLayout.PanelState.ANCHORED,
                SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                    stateObserver.onPanelDragged(false)
                    transition?.updateCardState(isExpand = false)
                }
                else -> Unit
            }
        }
    }

    fun onShown() {
        // Announces visibility with the container's current height; before the first show the
        // dispatcher is still null.
        createEventWithParams(
            "event_id_sub_panel_visible",
            "data_id_video_container_height" to dispatchRoot.height,
            "data_id_is_show" to true
        ).dispatchEvent(eventDispatcher)
        wasCollapsed = false
    }

    fun onHidden() {
        createEventWithParams(
            "event_id_sub_panel_visible",
            "data_id_video_container_height" to dispatchRoot.height,
            "data_id_is_show" to false
        ).dispatchEvent(eventDispatcher)
        // Teardown after the panel reaches COLLAPSED: the controller is detached, the container
        // hidden and the page unregistered, so a later show starts from a clean state.
        pageController?.detach()
        rootContainer.hideView()
        shown = false
        wasCollapsed = false
        sceneHost.removePage(this)
    }

    fun setSwipeEnabled(enable: Boolean) {
        // Turns touch handling on the sliding panel on or off; inflate enables it.
        slidingPanel.setTouchEnabled(enable)
    }
}
