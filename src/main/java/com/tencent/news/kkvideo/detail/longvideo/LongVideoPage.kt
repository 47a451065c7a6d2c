/*
 * Long-video page lifecycle where every callback defaults to a no-op, with sub-page show and hide,
 * getEpisodes and onPageStopped hooks that AbsLongVideoDetailPage overrides.
 */
package com.tencent.news.kkvideo.detail.longvideo

import com.tencent.news.list.framework.lifecycle.PageLifecycle

/**
 * 长视频页面。
 * 重新定义整个页面的生命周期
 */
interface LongVideoPage : PageLifecycle {
    /**
     * 页面显示
     */
    override fun onShow() {
    }

    /**
     * 页面隐藏
     */
    override fun onHide() {
    }

    /**
     * 子页面显示
     */
    fun onSubPageShow() {
    }

    /**
     * 子页面隐藏
     */
    fun onSubPageHide() {
    }
    override fun onPageCreateView() {
    }
    override fun onPageDestroyView() {
    }

    fun getEpisodes() {
    }

    fun onPageStopped() {
    }
}
