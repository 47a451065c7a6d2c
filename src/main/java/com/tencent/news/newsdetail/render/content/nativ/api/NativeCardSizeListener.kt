package com.tencent.news.newsdetail.render.content.nativ.api

interface NativeCardSizeListener {
    /**
     * 高度发生改变时进行通知.
     *
     * @param scriptEventId 当某个卡片在网页中对应的 ID
     * @param width         卡片宽度
     * @param height        卡片高度
     */
    fun onNativeFloatCardSizeChanged(scriptEventId: String, width: Int, height: Int)
}
