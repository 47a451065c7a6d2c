package com.tencent.news.video.view.controllerview.view

/**
 * 控制组件绑定协议。
 */
interface ControllerBinder {
    /**
     * 绑定 [views] 中的控制视图。
     */
    fun bind(views: StubbedControlViews)
}
