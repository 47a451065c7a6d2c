package com.tencent.news.qndetail.scroll.impl

import android.view.View

/**
 * view的布局高度发生变化的监听器。
 */
internal class LayoutChangeWatcher(
    private val height: () -> Int,
    private val onLayoutChangeAction: Runnable
) : View.OnLayoutChangeListener {

    /**
     * Starts at 0, so the first layout with a non-zero height always runs the action once.
     */
    private var lastHeight: Int = 0
    private var view: View? = null

    /**
     * Called when the layout bounds of a view changes due to layout processing.
     *
     * @param v
     * The view whose state has changed.
     * @param left
     * The new value of the view's left property.
     * @param top
     * The new value of the view's top property.
     * @param right
     * The new value of the view's right property.
     * @param bottom
     * The new value of the view's bottom property.
     * @param oldLeft
     * The previous value of the view's left property.
     * @param oldTop
     * The previous value of the view's top property.
     * @param oldRight
     * The previous value of the view's right property.
     * @param oldBottom
     * The previous value of the view's bottom property.
     */
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // The height is compared, not the callback arguments, so position-only changes and changes
        // in views other than the watched one cause no callback.
        if (lastHeight != height()) {
            lastHeight = height()
            // 高度变化时执行回调
            onLayoutChangeAction.run()
        }
    }

    /**
     * 检测该view的可布局更变 的监听
     */
    fun attach(it: View) {
        view = it
        // The view is kept so detach can remove the listener; attaching a second view overwrites
        // it, and the first one keeps its listener.
        it.addOnLayoutChangeListener(this)
    }

    fun detach() {
        view?.removeOnLayoutChangeListener(this)
    }

}
