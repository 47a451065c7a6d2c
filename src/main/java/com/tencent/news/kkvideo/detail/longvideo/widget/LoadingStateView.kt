package com.tencent.news.kkvideo.detail.longvideo.widget

/**
 * 负责处理加载态展示。
 */
interface LoadingStateView {
    /**
     * The three methods switch between the list, loading and error states.
     */
    fun showList()
    fun showLoading()

    /**
     * @param showToast 是否弹错误提示
     * @param onRetry 重试回调
     */
    fun showError(showToast: Boolean, onRetry: () -> Unit)
}
