/*
 * Hooks that a video page's host may implement. Every member has a default body, so an implementer
 * overrides only what it needs. The defaults return empty or null values, report false from
 * hasWxFullScreen and ignore event calls.
 */
package com.tencent.news.kkvideo.view

import com.tencent.news.kkvideo.detail.VideoDetailHost
import com.tencent.news.model.pojo.Item

interface VideoPageHost {
    fun getPageType(): String? = ""

    /**
     * 获取Kk视频页暗黑模式的fragment.
     */
    fun getKkVideoDetailDarkModeFragment(): VideoDetailHost? = null

    fun hasWxFullScreen() = false
    /**
     * The default discards the value, so hasWxFullScreen keeps returning false unless both are
     * overridden together.
     */
    fun setHasWxFullScreen(hasWxFullScreen: Boolean) {}

    fun doVideoComplete() {}
    fun hideNextVideoCountdownTips() {}
    fun showNextVideoCountdownTips(time: Long, itemShow: Item?) {}

    fun getOriginalItem(): Item? = null

    /**
     * 同步视频播放器的生命周期状态变化
     */
    fun onStatusChanged(lifecycleState: Int) {}

    /**
     * 获取容器页
     */
    fun getParentContainer(): VideoPage? = null
}
