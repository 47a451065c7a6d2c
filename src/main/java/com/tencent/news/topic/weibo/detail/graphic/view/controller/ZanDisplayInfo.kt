/*
 * Exposes a like's enabled state, count and text for Lottie display.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller

/**
 * 点赞文字数据类，此数据类为 lottie 使用
 *
 */
interface ZanDisplayInfo {
    fun isZanEnabled(): Boolean
    fun getZanCount(): Int
    fun getZanText(): String
}
