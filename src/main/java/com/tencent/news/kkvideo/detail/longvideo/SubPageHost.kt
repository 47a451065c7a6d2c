package com.tencent.news.kkvideo.detail.longvideo

import com.tencent.news.kkvideo.detail.longvideo.subpage.LongVideoSubPage

/**
 * 子页面载体，负责宿主这个页面
 */
interface SubPageHost {
    /**
     * 获取 UI
     * @return UI
     */
    val subPage: LongVideoSubPage

    /**
     * 处理返回事件
     */
    fun onBackPressed(): Boolean
}
