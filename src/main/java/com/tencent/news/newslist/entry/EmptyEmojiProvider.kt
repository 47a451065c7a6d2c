/*
 * An EmojiDataRegistry with no emoji source: each getter returns an empty list. Because init and
 * release have no effect, they can be called in any order or more than once.
 */
package com.tencent.news.newslist.entry

import android.content.Context
import com.tencent.news.ui.emojiinput.model.EmojiItem

/**
 * 空的表情数据提供器实现，返回空表情数据
 */
class EmptyEmojiProvider : EmojiDataRegistry {
    override fun getRecentEmojis(): List<EmojiItem> = emptyList()
    override fun getHotEmojis(): List<EmojiItem> = emptyList()
    override fun getAllEmojis(): List<EmojiItem> = emptyList()
    override fun getFavoriteEmojis(): List<EmojiItem> = emptyList()
    override fun init(context: Context) {
        // no-op
    }

    override fun release() {
        // no-op
    }
}
