package com.tencent.news.ui.listitem.behavior

/**
 * 列表项动画状态接口
 *
 * 职责：
 * - 定义动画的基本状态管理
 * - 支持动画的启动、停止和重置
 */
interface ItemAnimationState {

    /**
     * 启动动画
     */
    fun start()

    /**
     * 停止动画
     */
    fun stop()

    /**
     * 重置动画
     */
    fun reset()

    /**
     * 检查动画是否正在运行
     */
    fun isRunning(): Boolean
}
