/*
 * Defers a view's visibility writes behind a switch: while hidden is false, any visibility set
 * through the helper is held in pendingVisibility and the view is kept GONE; once show() sets
 * hidden to true, the held value is written out and later writes pass straight through. The proxy
 * stores itself as the view's tag, so ViewVisibilityHelper.setVisibilityCompat on that view calls
 * setVisibility here instead of touching the view.
 */
package com.tencent.news.video.view.controllerview

import android.view.View

/**
 * ViewVisibilityProxy
 *
 * 用一个代理统一处理「延迟显示」的可见性逻辑：
 * - hidden = true 时，setVisibility 直接写回到 View；
 * - hidden = false 时，setVisibility 传入的目标值先缓存到 pendingVisibility，View 保持 GONE；
 * - 真正的显隐写回由 applyVisibility 完成。
 *
 * 通过 [attachView] 支持同一代理实例重复绑定到新的 View。
 */
class ViewVisibilityProxy(@JvmField var view: View? = null) : VisibilityControl {

    @JvmField
    var hidden = false

    @JvmField
    var pendingVisibility: Int? = null

    init {
        ViewVisibilityHelper.bindVisibilityTarget(view, this)
    }

    fun show() {
        setHiddenState(true)
    }

    fun hide() {
        setHiddenState(false)
    }

    fun attachView(view: View?) {
        this.view = view
        ViewVisibilityHelper.bindVisibilityTarget(view, this)
    }

    override fun setVisibility(visibility: Int) {
        if (hidden) {
            pendingVisibility = null
            applyVisibility(visibility)
        } else {
            pendingVisibility = visibility
            applyVisibility(View.GONE)
        }
    }

    /**
     * Calls View.setVisibility directly rather than setVisibilityCompat, because the bound tag
     * would send the call straight back into this proxy.
     */
    fun applyVisibility(visibility: Int) {
        view?.setVisibility(visibility)
    }

    fun setHiddenState(hidden: Boolean) {
        this.hidden = hidden
        if (hidden) {
            // 补上此前缓存的目标可见性，然后清空缓存。
            pendingVisibility?.let { applyVisibility(it) }
            pendingVisibility = null
        } else {
            applyVisibility(View.GONE)
        }
    }
}
