/*
 * Display settings for a video, each with a default: scene, layout type and top margin are 0,
 * clickable is true, and playing is false.
 */
package com.tencent.news.video

/**
 * 视频显示配置
 */
interface VideoDisplayConfig {
    /**
     * 视频在屏幕中的场景
     */
    fun getScene(): Int = 0

    /**
     * 配置渲染画面View的布局方式
     */
    fun getLayoutType(): Int = 0

    /**
     * 视频顶边跟父容器间距
     */
    fun getMarginTop(): Int = 0
    fun isClickable(): Boolean = true

    /**
     * 视频目前是否处于播放状态
     */
    fun isPlaying(): Boolean = false
}
