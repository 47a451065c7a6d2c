/*
 * Single entry point that forwards every check and update to one lazily created limit strategy.
 */
package com.tencent.news.qa

/**
 * 评论发表入口限制入口点
 */
class CommentPubEntryLimit(){
    val strategy: CommentQaPubLimitStrategy
        get() = limitStrategy.value

    fun remove(type: String, id: String) = strategy.remove(type, id)

    fun isLimitReached(type: String, id: String): Boolean = strategy.isLimitReached(type, id)

    fun add(type: String, id: String) = strategy.add(type, id)

    companion object {
        val instance = CommentPubEntryLimit()
        // Created on first strategy access and shared by every instance, so counts stay
        // consistent.
        private val limitStrategy = lazy { CommentQaPubLimitStrategy() }
    }
}
