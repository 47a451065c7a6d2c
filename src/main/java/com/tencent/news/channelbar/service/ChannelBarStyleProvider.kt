/*
 * Defines a style contract that supplies a color resource and a per-channel index; the default
 * isSelected reports false only when that index is 0.
 */
package com.tencent.news.channelbar.service

import androidx.annotation.ColorRes

interface ChannelBarStyleProvider: ChannelBarMarker {

    /**
     * 获取文字颜色
     */
    @ColorRes
    fun getTextColor(): Int

    /**
     * 根据channel获取位置
     */
    fun getIndex(channel: String): Int
    fun isSelected(channel: String): Boolean {
        return getIndex(channel) != 0
    }
}
