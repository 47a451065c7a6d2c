/*
 * Drives a panel inside an Activity that slides up from the bottom, and by default finishes the
 * Activity when the panel collapses. Callers call inflateRoot() first and then init(intent), which
 * runs handleIntent, bindViews and onPostInit in that order. bindViews needs root and then wires
 * the panel in initPanel. The panel starts COLLAPSED, expands after a short delay on the main
 * thread, and darkens a background layer as it slides. A tap on the fade area, the background or
 * the drag view collapses it. Subclasses supply the layout and the intent handling, and they may
 * override the open hooks.
 */
package com.tencent.news.ui.slidingout.slideupdownpanelview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 上下滑动页面的controller
 */
abstract class SlideUpDownPanelController(activity: Activity) {

    /**
     * Set only in the constructor; subclasses can read it but cannot replace it.
     */
    lateinit var activity: Activity
        private set

    /**
     * Like dragView and floatBackgroundForAlpha, this is looked up from root in bindViews, and
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var slidingUpPanelLayout: SlidingUpPanelLayout

    /**
     * Created by inflateRoot(); it must exist before bindViews runs.
     */
    lateinit var root: View

    lateinit var dragView: View

    /**
     * Layer whose background colour follows the slide offset and which collapses the panel when
     * tapped.
     */
    lateinit var floatBackgroundForAlpha: FrameLayout

    /**
     * Optional observer that hears each state change before the controller reacts to it, including
     * before closePanel finishes the activity.
     */
    var panelStateListener: PanelStateListener? = null

    companion object {
        /**
         * Handles a tap on the layout's fade area. The collapse is bracketed by EventCollector's
         * before and after click calls, so the click is reported around the state change.
         */
        private fun SlideUpDownPanelController.onFadeViewClicked(view: View) {
            val redirector = PatchRedirectCenter.getRedirector(31086, 24.toShort())
            if (redirector != null) {
                redirector.redirect(
                    (24.toShort()),
                    (this),
                    (view)
                )
            } else {
                EventCollector.getInstance().onViewClickedBefore(view)
                slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                EventCollector.getInstance().onViewClicked(view)
            }
        }

        /**
         * Same collapse-on-tap handling as onFadeViewClicked, applied to the drag view.
         */
        private fun SlideUpDownPanelController.onDragViewClicked(view: View) {
            val redirector = PatchRedirectCenter.getRedirector(31086, 26.toShort())
            if (redirector != null) {
                redirector.redirect(
                    (26.toShort()),
                    (this),
                    (view)
                )
            } else {
                EventCollector.getInstance().onViewClickedBefore(view)
                slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                EventCollector.getInstance().onViewClicked(view)
            }
        }

        private fun SlideUpDownPanelController.onBackgroundClicked(view: View) {
            val redirector = PatchRedirectCenter.getRedirector(31086, 25.toShort())
            if (redirector != null) {
                redirector.redirect(
                    (25.toShort()),
                    (this),
                    (view)
                )
            } else {
                EventCollector.getInstance().onViewClickedBefore(view)
                slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                EventCollector.getInstance().onViewClicked(view)
            }
        }

        /**
         * Called from setupPanel's delayed post, after the slide listener is already attached.
         */
        private fun SlideUpDownPanelController.expandPanel() {
            val redirector = PatchRedirectCenter.getRedirector(31086, 27.toShort())
            if (redirector != null) {
                redirector.redirect(
                    (27.toShort()),
                    (this)
                )
            } else {
                slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(31086, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                (1.toShort()),
                (this),
                (activity)
            )
        } else {
            this.activity = activity
        }
    }

    /**
     * Layout resource inflated by inflateRoot(). It must contain the drag_view,
     * sliding_up_panel_layout and float_background_for_alpha ids that bindViews looks up.
     */
    abstract fun getLayoutId(): Int // 布局id

    /**
     * First step of init(), so it runs before any view is bound.
     */
    abstract fun handleIntent(intent: Intent?)

    /**
     * An override that skips the super call also skips initPanel, which leaves the panel
     * unconfigured.
     */
    open fun bindViews() {
        val redirector = PatchRedirectCenter.getRedirector(31086, 16.toShort())

        if (redirector != null) {
            redirector.redirect(
                (16.toShort()),
                (this)
            )
        } else {
            dragView = root.findViewById(ResIds.drag_view)
            slidingUpPanelLayout = root.findViewById(ResIds.sliding_up_panel_layout)
            floatBackgroundForAlpha = root.findViewById(ResIds.float_background_for_alpha)

            initPanel()
        }
    }

    /**
     * Final step of init(); it does nothing locally and is left for subclasses.
     */
    open fun onPostInit() {
        val redirector = PatchRedirectCenter.getRedirector(31086, 15.toShort())

        if (redirector != null) {
            redirector.redirect(
                (15.toShort()),
                (this)
            )
        }
    }

    fun initPanel() {
        val redirector = PatchRedirectCenter.getRedirector(31086, 17.toShort())

        if (redirector != null) {
            redirector.redirect(
                (17.toShort()),
                (this)
            )
        } else {
            // The drag view's top padding is the status bar height plus getPeekHeight(). For
            // example, a 72 px status bar and a 48 px peek height give 120 px.
            ViewUtils.setPaddingTop(dragView, ScreenUtils.getStatusBarHeight(activity) + getPeekHeight())
            slidingUpPanelLayout.coveredFadeColor = Color.TRANSPARENT
            // The listener is attached only after this initial COLLAPSED assignment, so a
            // synchronous callback for it cannot reach closePanel and finish the activity.
            slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            setupPanel()
            slidingUpPanelLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                init {
                    val redirector = PatchRedirectCenter.getRedirector(31085, 1.toShort())
                    if (redirector != null) {
                        redirector.redirect(
                            (1.toShort()),
                            (this),
                            (this@SlideUpDownPanelController)
                        )
                    }
                }

                override fun onPanelSlide(panel: View, slideOffset: Float) {
                    val redirector = PatchRedirectCenter.getRedirector(31085, 2.toShort())
                    if (redirector != null) {
                        redirector.redirect(
                            (2.toShort()),
                            arrayOf<Any?>(
                                (this),
                                (panel),
                                (slideOffset)
                            )
                        )
                    } else {
                        updateBackgroundAlpha(slideOffset)
                    }
                }

                override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
                    val redirector = PatchRedirectCenter.getRedirector(31085, 3.toShort())
                    if (redirector != null) {
                        redirector.redirect(
                            (3.toShort()),
                            (this),
                            (panel),
                            (previousState),
                            (newState)
                        )
                    } else {
                        panelStateListener?.onPanelStateChanged(previousState, newState)

                        // Whenever the layout reports a change to COLLAPSED, closePanel() runs,
                        // and by default that finishes the activity.
                        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                            closePanel()
                        }

                        // A drag that settles anywhere other than fully open or fully closed is
                        // pushed to COLLAPSED. For example, DRAGGING to ANCHORED sets COLLAPSED,
                        // which then goes through the branch above if the layout reports it.
                        if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                            if (newState != SlidingUpPanelLayout.PanelState.COLLAPSED && newState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                                slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                            }
                        }
                    }
                }
            })

            // All three tap targets collapse the panel instead of closing directly, so closing
            // always goes through the same state-change path.
            slidingUpPanelLayout.setFadeOnClickListener { onFadeViewClicked(it) }
            ViewUtils.setClickListenerSafe(floatBackgroundForAlpha) { onBackgroundClicked(it)  }
            ViewUtils.setClickListenerSafe(dragView) { onDragViewClicked(it) }
        }
    }

    /**
     * Maps slideOffset to a black ARGB colour via alphaFromSlide and paints it on
     * floatBackgroundForAlpha.
     */
    open fun updateBackgroundAlpha(slideOffset: Float) {
        val redirector = PatchRedirectCenter.getRedirector(31086, 22.toShort())

        if (redirector != null) {
            redirector.redirect(
                (22.toShort()),
                arrayOf<Any?>(
                    (this),
                    (slideOffset)
                )
            )
        } else {
            val bgColor = alphaFromSlide(slideOffset)
            ViewUtils.setBackgroundColorValue(floatBackgroundForAlpha,bgColor)
        }
    }

    /**
     * Default reaction to COLLAPSED. Overriding it changes what collapsing does, for example
     * keeping the activity open.
     */
    open fun closePanel() {
        val redirector = PatchRedirectCenter.getRedirector(31086, 19.toShort())

        if (redirector != null) {
            redirector.redirect(
                (19.toShort()),
                (this)
            )
        } else {
            activity.finish()
        }
    }

    open fun setupPanel() {
        val redirector = PatchRedirectCenter.getRedirector(31086, 18.toShort())

        if (redirector != null) {
            redirector.redirect(
                (18.toShort()),
                (this)
            )
        } else {
            // Expansion is posted with a 110 ms delay, so the first EXPANDED transition happens
            // after initPanel has attached the slide listener and the click handlers.
            AppUtil.postToMainThreadDelayed(Runnable {
                expandPanel()
            }, 110L)
        }


    }

    /**
     * 拖动区域在状态栏高度之外的顶部内边距。
     */
    open fun getPeekHeight(): Int {
        val redirector = PatchRedirectCenter.getRedirector(31086, 20.toShort())

        return if (redirector != null) {
            redirector.redirect(
                (20.toShort()),
                (this)
            ) as Int
        } else {
            // Read in pixels from the sliding_panel_top_padding dimension.
            DimenUtils.getDimenPxInt(ResourceIds.sliding_panel_top_padding)
        }
    }

    fun isPanelOpen(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(31086, 21.toShort())
        return if (redirector != null) {
            redirector.redirect(
                (21.toShort()),
                (this)
            ) as Boolean
        } else {
            // True for EXPANDED, DRAGGING and ANCHORED; COLLAPSED and any other state give false.
            slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED ||
                slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.DRAGGING ||
                slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.ANCHORED
        }
    }

    fun inflateRoot(): View {
        val redirector = PatchRedirectCenter.getRedirector(31086, 13.toShort())
        return if (redirector != null) {
            redirector.redirect(
                (13.toShort()),
                (this)
            ) as View
        } else {
            // Inflated with no parent and without attaching, so the caller must place root in the
            // window, for instance via setContentView. This must run before init().
            root = LayoutInflater.from(activity).inflate(getLayoutId(), null, false)
            root
        }
    }

    /**
     * Order matters: handleIntent runs first, then bindViews, which needs root from inflateRoot,
     * then onPostInit.
     */
    fun init(intent: Intent?) {
        val redirector = PatchRedirectCenter.getRedirector(31086, 14.toShort())

        if (redirector != null) {
            redirector.redirect(
                (14.toShort()),
                (this),
                (intent)
            )
        } else {
            handleIntent(intent)
            bindViews()
            onPostInit()
        }
    }

    /**
     * The alpha rises linearly to 77 with the offset, over black RGB. An offset of 1.0 gives
     * 0x4D000000, about 30% opaque. An offset of 0.5 gives 38 after truncation, which is
     * 0x26000000. An offset of 0 gives fully transparent.
     */
    fun alphaFromSlide(slideOffset: Float): Int {
        val redirector = PatchRedirectCenter.getRedirector(31086, 23.toShort())

        return if (redirector != null) {
            redirector.redirect(
                (23.toShort()),
                arrayOf<Any?>(
                    (this),
                    (slideOffset)
                )
            ) as Int
        } else {
            ((77 * slideOffset).toInt() shl 24) or 0x000000
        }
    }
}
