/*
 * Implements EmojiDataRegistry, registered as its service through @Service, by passing every call
 * to the EmojiSyncManager singleton. init loads local emoji data using the given context. The
 * getters map the registry's categories onto the manager's lists.
 */
package com.tencent.news.ui.emojiinput

import android.content.Context
import com.tencent.news.newslist.entry.EmojiDataRegistry
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.emojiinput.model.EmojiItem

@Service(service = EmojiDataRegistry::class)
class EmojiServiceImpl : EmojiDataRegistry {
    // 表情数据加载逻辑
    override fun init(context: Context) {
        manager.loadLocalEmojiData(context)
    }

    // 数据获取逻辑
    override fun getAllEmojis(): List<EmojiItem> {
        return manager.filteredEmojiItems
    }

    override fun getHotEmojis(): List<EmojiItem> {
        // A null list from the manager becomes an empty list, so callers never get null.
        return manager.cherishEmojiItemsOrDefault ?: emptyList()
    }

    override fun getFavoriteEmojis(): List<EmojiItem> {
        return manager.topEmojiItemsOrDefault ?: emptyList()
    }

    override fun getRecentEmojis(): List<EmojiItem> {
        return manager.topCherishEmojiItemsOrDefault?: emptyList()
    }

    override fun release() {
        manager.preLoadEmojiData()
    }

    /**
     * Resolved on every access instead of stored, so each call goes through getInstance.
     */
    val manager: EmojiSyncManager get() = EmojiSyncManager.getInstance()
}
