package com.tencent.news.superbutton.context

import android.view.ViewGroup

/**
 * [ButtonContext] 的一个实现
 *
 * 提供了 emoji 相关能力
 */
interface EmojiHost : ButtonContext {
    /**
     * May return null when the host has no emoji container.
     */
    fun getEmojiViewContainer(): ViewGroup?
    fun getEmojiConfigData(): EmojiRes? = null
}
