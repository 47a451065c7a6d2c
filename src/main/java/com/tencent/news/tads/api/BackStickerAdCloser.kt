package com.tencent.news.tads.api

/**
 * 推广卡片关闭回调
 */
interface BackStickerAdCloser {

    /**
     * 关闭推广卡片
     */
    fun closeBackStickerAd()
}
