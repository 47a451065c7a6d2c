/*
 * Functional interface that asks a card to recompute its size, optionally announcing the change.
 */
package com.tencent.news.newsdetail.render.content.nativ.api

/**
 * FloatCard 高度可能动态变化，需要重新计算卡片尺寸
 */
fun interface CardSizeRecalculable {
    fun reCalculateCardSize(notifySizeChange: Boolean)
}
