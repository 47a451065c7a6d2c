/*
 * Runs a bottom-anchored sliding reply panel. The caller puts its view in through attach, then
 * show expands the panel and hide collapses it. Each show or hide stores new start and end
 * callbacks. The two slide listeners registered in the constructor call these callbacks with true
 * on collapse and false on expand. A back press on an expanded panel and the hide_reply_page event
 * also collapse it.
 */
package com.tencent.news.kkvideo.shortvideov2.controller

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.handy.dispatcher.HandyComponent
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout.PanelState
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayoutEx

class CareReplyCommentPanel : SlidingUpPanelLayoutEx, HandyComponent {
    private var content: FrameLayout

    private var mask: FrameLayout

    /**
     * Replaced on every show or hide, so only the callbacks from the latest call are invoked. It
     * is null until the first call, and the listeners skip it while null.
     */
    private var onStart: ((Boolean) -> Unit)? = null

    private var onEnd: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        mask = FrameLayout(context)
        content = FrameLayout(context)
        // The mask is added first so that the content frame is drawn above it.
        addView(mask)
        addView(content)
        coveredFadeColor = 0x00000000
        // A panel height of zero means nothing peeks out while the panel is collapsed.
        setPanelHeight(0)
        shadowHeight = 0
        panelState = PanelState.COLLAPSED
        touchEnabled = true
        gravity = Gravity.BOTTOM
        // Only the content frame acts as the drag handle.
        dragView = content
        setOverlayed(true)
        addPanelSlideListener(
            PanelCollapseCallback(
                {
                    onStart?.invoke(true)
                },
                {
                    onEnd?.invoke(true)
                }
            )
        )
        addPanelSlideListener(
            PanelExpandCallback(
                {
                    onStart?.invoke(false)
                },
                {
                    onEnd?.invoke(false)
                }
            )
        )
        // The panel starts hidden; show makes it visible again before expanding.
        if (this.visibility != View.GONE) {
            this.visibility = View.GONE
        }
    }

    fun attach(view: View) {
        content.addView(view)
    }

    fun handleBack(): Boolean {
        // Returns true only when an expanded panel was collapsed, so the caller knows the back
        // press was used here.
        return if (panelState == PanelState.EXPANDED) {
            panelState = PanelState.COLLAPSED
            true
        } else {
            false
        }
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)

        if (event.identifier == "hide_reply_page") {
            // Collapses without replacing the stored callbacks, so the ones from the last show or
            // hide still run.
            panelState = PanelState.COLLAPSED
        }
    }

    fun hide(
        onStart: (Boolean) -> Unit,
        onEnd: (Boolean) -> Unit
    ) {
        this.onStart = onStart
        this.onEnd = {
            onEnd.invoke(it)
            if (!it) {
                this@CareReplyCommentPanel.let { view -> if (view.visibility != View.GONE) view.visibility = View.GONE }
            }
        }
        setPanelState(PanelState.COLLAPSED)
    }

    fun show(
        onStart: (Boolean) -> Unit,
        onEnd: (Boolean) -> Unit
    ) {
        // A GONE view is not laid out, so visibility is restored before the panel is asked to
        // expand.
        if (this@CareReplyCommentPanel.visibility != View.VISIBLE) {
            this@CareReplyCommentPanel.visibility = View.VISIBLE
        }
        this.onStart = onStart
        this.onEnd = {
            onEnd.invoke(it)
            if (!it) {
                this@CareReplyCommentPanel.let { view -> if (view.visibility != View.GONE) view.visibility = View.GONE }
            }
        }
        setPanelState(PanelState.EXPANDED)
    }
}
