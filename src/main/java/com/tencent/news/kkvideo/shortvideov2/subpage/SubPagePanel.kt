/*
 * Contract for the sliding panel that hosts sub-pages: it exposes its root view and context, reads
 * and sets its PanelState, forwards pause, resume and stop, and supplies the registry for panel
 * state listeners.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout.PanelState

/**
 * SubPage.open and close receive an instance of this, so a sub-page can reach the panel's root
 * view and state.
 */
interface SubPagePanel {
    /**
     * 获取该panel中的rootView
     */
    fun getRootView(): ViewGroup

    /**
     * 获取Panel的状态（collapse，expand）
     */
    fun getState(): PanelState

    /**
     * 隐藏panel
     */
    fun hide()

    /**
     * panel是否shown
     */
    fun isShown(): Boolean

    /**
     * 准备暂停这个panel
     */
    fun onPause()

    /**
     * panel准备resume
     */
    fun onResume()

    /**
     * panel准备stop
     */
    fun onStop()

    /**
     * 判断Panel是否正在动画
     */
    fun isAnimating(): Boolean

    /**
     * 展开panel
     */
    fun expand()
    
    /**
     * 是否是折叠状态
     */
    fun isCollapsed(): Boolean

    /**
     * 获取Panel的启动上下文
     */
    fun getContext(): Context

    /**
     * 设置Panel，子类需要实现该方法
     */
    fun setState(state: PanelState)

    /**
     * 获取panel状态监听的注册器
     */
    fun getPageOperator(): PanelStateRegistry?
}
