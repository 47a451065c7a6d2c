package com.tencent.news.newslist.entry

import android.content.Context
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.emojiinput.model.EmojiItem

/**
 * The emoji data service: the emoji module registers its implementation under this interface
 * (EmojiServiceImpl); without it the empty provider answers.
 */
interface EmojiDataRegistry {
    fun init(context: Context)

    fun getAllEmojis(): List<EmojiItem>

    fun getHotEmojis(): List<EmojiItem>

    fun getFavoriteEmojis(): List<EmojiItem>

    fun getRecentEmojis(): List<EmojiItem>

    fun release()

    companion object {
        private val emptyProvider: EmojiDataRegistry by lazy { EmptyEmojiProvider() }

        @JvmStatic
        fun getInstance(): EmojiDataRegistry {
            return Services.get(EmojiDataRegistry::class.java) ?: emptyProvider
        }
    }
}
