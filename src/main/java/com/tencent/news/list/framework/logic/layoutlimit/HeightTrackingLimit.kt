/*
 * Keeps the target's top padding equal to the anchor view's height, rechecked on every anchor
 * layout pass through a listener added at construction. Each update also pushes the height to the
 * single stored callback. Before apply supplies a target, layout passes only report the height.
 * Scroll deltas and offsets are ignored.
 */
package com.tencent.news.list.framework.logic.layoutlimit

import android.view.View
import com.tencent.news.utils.view.ViewUtils

class HeightTrackingLimit(view: View) : LayoutLimit {
    private val anchorView = view

    private var targetView: View? = null
    private var heightCallback: ((height: Int) -> Unit)? = null

    /**
     * Layout coordinates are unused; the listener simply rereads the anchor height.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        updatePadding()
    }

    init {
        view.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun apply(targetView: View?) {
        this.targetView = targetView
        updatePadding()
    }

    override fun onScroll(targetView: View?, deltaY: Int) {
        // ignore
    }

    override fun setOffset(offset: Int) {
        // ignore
    }

    override fun getLimitHeight(): Int {
        return anchorView.height
    }

    override fun setHeightCallback(callback: ((height: Int) -> Unit)?) {
        // Reports immediately; before the anchor is laid out its height, and so the report, is 0.
        heightCallback = callback
        callback?.invoke(getLimitHeight())
    }

    override fun addHeightCallback(callback: ((height: Int) -> Unit)?) {
        // Replaces the stored callback rather than adding a second one.
        setHeightCallback(callback)
    }

    private fun updatePadding() {
        targetView?.apply {
            // Compares first so an unchanged height does not rewrite the padding on every layout
            // pass.
            if (this.paddingTop != anchorView.height) {
                ViewUtils.setPaddingTop(this, anchorView.height)
            }
        }
        heightCallback?.invoke(getLimitHeight())
    }

    override fun onAttach() {
        // Removing first leaves one registration whether or not the listener is still attached
        // from init or an earlier onAttach.
        anchorView.removeOnLayoutChangeListener(layoutChangeListener)
        anchorView.addOnLayoutChangeListener(layoutChangeListener)
        LayoutLimit.LayoutLimitHelper.notifyAttach(this)
    }

    override fun onDetach() {
        anchorView.removeOnLayoutChangeListener(layoutChangeListener)
        LayoutLimit.LayoutLimitHelper.notifyDetach(this)
    }
}
