package com.tencent.news.kkvideo.shortvideov2.behavior

/**
 * 卡片自动操作：操作类型和它带的数据（专栏、合集的 Item），交给卡片的 [CardAutoActionListener] 执行
 */
class CardAutoAction(val type: Type, val payload: Any? = null) {

    enum class Type {
        COLUMN_INIT,
        COLLECTION_INIT,
        COLUMN_EXPAND,
        COLLECTION_EXPAND,
        RANKING_EXPAND,
        EVENT_EXPAND,
        SEARCH_EXPAND;

        /**
         * 带数据的操作
         */
        fun with(payload: Any?): CardAutoAction = CardAutoAction(this, payload)

        /**
         * 不带数据的操作
         */
        fun it(): CardAutoAction = CardAutoAction(this)
    }

    fun perform(listener: CardAutoActionListener) {
        listener.doAutoAction(this)
    }
}
