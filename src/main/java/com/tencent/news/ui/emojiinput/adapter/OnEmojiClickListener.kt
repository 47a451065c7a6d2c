/*
 * Callback through which emoji adapters report a tapped cell and its emoji.
 */
package com.tencent.news.ui.emojiinput.adapter

import android.view.View
import com.tencent.news.ui.emojiinput.model.EmojiItem

/**
 * 表情点击监听器
 */
interface OnEmojiClickListener {
    fun onEmojiClick(v: View, emojiItem: EmojiItem)
}
