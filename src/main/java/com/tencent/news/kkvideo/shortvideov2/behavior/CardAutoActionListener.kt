/*
 * Callbacks a card receives for automatic actions; only autoClickLike must be implemented, since
 * every other method has an empty default.
 */
package com.tencent.news.kkvideo.shortvideov2.behavior

import com.tencent.news.model.pojo.Item

interface CardAutoActionListener {
    /**
     * 响应自动操作
     */
    fun doAutoAction(action: CardAutoAction) {
    }

    /**
     * 初始化专栏、合集
     */
    fun initCollection(item: Item) {
    }

    /**
     * 自动展开专栏、合集
     */
    fun autoExpandCollection(item: Item) {
    }

    /**
     * 自动展开榜单
     */
    fun autoExpandRanking() {}

    /**
     * 自动点赞
     */
    fun autoClickLike()
}
