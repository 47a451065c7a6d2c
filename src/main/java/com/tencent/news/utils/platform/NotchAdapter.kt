package com.tencent.news.utils.platform

/**
 * Implemented by views that apply the left and right notch insets themselves instead of taking
 * plain padding.
 */
interface NotchAdapter {
    /**
     * 刘海屏自适应接口
     *
     * @param paddingLeft  左侧内边距
     * @param paddingRight 右侧内边距
     */
    fun adaptNotch(paddingLeft: Int, paddingRight: Int)
}
