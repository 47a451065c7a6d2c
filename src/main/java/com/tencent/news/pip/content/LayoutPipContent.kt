/*
 * Inflates a layout around the picture-in-picture view and manages an overlay main view that
 * clicks toggle and a delayed task hides. attachContent must run first, because it stores the
 * controller and looks up the views that the other methods read; until then showContent and
 * hideContent return without effect. Size changes go to the inner container, while the window only
 * wraps its content.
 */
package com.tencent.news.pip.content

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.updateLayoutParams
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.inflateView
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.PipController2

open class LayoutPipContent(
    @LayoutRes private val layoutResId: Int,
    @IdRes private val containerResId: Int,
    @IdRes private val mainViewResId: Int,
    @IdRes private val closeResId: Int,
    @IdRes private val expandResId: Int,
) : BasePipContent() {

    private var controller: PipController2? = null
    private var contentView: View? = null
    private var parentGroup: ViewGroup? = null
    private var mainView: View? = null
    private var closeButton: View? = null
    private var expandButton: View? = null

    /**
     * Records whether the main view is shown, and toggle reads it to choose between showing and
     * hiding.
     */
    private var visible = false
    /**
     * Value that getAutoHideDelay returns by default, so a tap that shows the main view hides it
     * again after 3000 ms.
     */
    private var autoHideDelay: Long = 3000L
    private val hideTask = Runnable {
        hideContent()
    }

    @CallSuper
    override fun attachContent(controller: PipController2, group: ViewGroup, view: View) {
        this.controller = controller
        val root = layoutResId.inflateView(group, true)
        this.contentView = root
        this.mainView = root.findViewById(mainViewResId)

        // Index 0 makes the supplied view the container's first child, so it is drawn beneath the
        // overlay views declared in the layout.
        parentGroup = root.findViewById<ViewGroup>(containerResId).also {
            it?.addView(view, 0)
        }

        // Taps on the whole group toggle the main view, while the close and expand buttons handle
        // their own clicks.
        group.setOnClickListener { toggle() }
        this.closeButton = root.findViewById<View?>(closeResId)?.also {
            it.setOnClickListener {
                // Also runs hideContent, so the main view is gone once the host has been told.
                requestClose()
                hideContent()
            }
        }
        this.expandButton = root.findViewById<View?>(expandResId)?.also {
            it.setOnClickListener {
                requestExpand()
            }
        }
    }

    override fun updateLayout(manager: WindowManager?, group: ViewGroup, config: PipConfig) {
        parentGroup?.apply {
            // Only the container is resized, and the window follows it because applyLayoutParams
            // sets WRAP_CONTENT.
            this.updateLayoutParams {
                width = config.width
                height = config.height
            }
        }
    }

    override fun applyLayoutParams(params: WindowManager.LayoutParams, config: PipConfig?) {
        params.width = WRAP_CONTENT
        params.height = WRAP_CONTENT
    }

    open fun onHide(view: View) {
        view.visibility = View.GONE
    }

    open fun onShow(view: View) {
        view.visibility = View.VISIBLE
    }

    open fun toggle() {
        if (visible) {
            hideContent()
        } else {
            showContent(getAutoHideDelay())
        }
    }

    fun showContent(autoHideDelay: Long) {
        // Returns without changing visible when attachContent found no main view.
        val view = this.mainView ?: return
        visible = true
        onShow(view)
        cancelAutoHide()
        // A delay of zero posts hideTask to run at once, and a negative delay skips it, so the
        // view stays shown until toggle or hideContent.
        if (autoHideDelay >= 0) {
            SchedulerDispatch.postDelayed(hideTask, autoHideDelay)
        }
    }

    fun hideContent() {
        val view = this.mainView ?: return
        visible = false
        cancelAutoHide()
        onHide(view)
    }

    fun getMainView(): View? = mainView

    fun getCloseButton(): View? = closeButton

    fun getExpandButton(): View? = expandButton

    fun getController(): PipController2? = controller

    fun getContentView(): View? = contentView

    /**自动隐藏延迟(负值为不自动隐藏)*/
    open fun getAutoHideDelay(): Long = autoHideDelay

    fun cancelAutoHide() {
        SchedulerDispatch.postToEntryQueue(hideTask)
    }
}
