package com.tencent.news.usergrowth.api

/**
 * 通用 Pop View 接口
 */
interface GrowthPopView {
    /**
     * 设置回调
     */
    fun setPopWrapper(callback: GrowthPopCallback)

    /**
     * 关闭弹窗
     */
    fun dismissView()

    /**
     * 判断View是否正在显示
     */
    val isDialogShowing: Boolean
}
