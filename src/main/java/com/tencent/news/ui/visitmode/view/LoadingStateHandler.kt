package com.tencent.news.ui.visitmode.view

/**
 * Controls loading and error overlays for a detail page.
 */
interface LoadingStateHandler {

    /**
     * 隐藏加载页
     */
    fun hideLoadingView()

    /**
     * 设置错误页的显示情况：展示/隐藏
     *
     * @param visible   true 表示展示错误页，false 表示隐藏错误页
     */
    fun setErrorViewVisibility(visible: Boolean)

    /**
     * 设置 loading 页的显示情况：展示/隐藏
     *
     * @param visible   true 表示展示 loading 页，false 表示隐藏 loading 页
     */
    fun setLoadingViewVisibility(visible: Boolean, immediately: Boolean = false)
}
