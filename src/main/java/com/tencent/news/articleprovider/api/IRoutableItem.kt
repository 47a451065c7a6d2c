package com.tencent.news.articleprovider.api

import android.os.Parcelable
import java.io.Serializable

/**
 * 新闻文章主体内容
 */
interface IRoutableItem : Parcelable, Serializable {
    /**
     * 输出ID
     */
    val id: String?

    /**
     * 可用于parcelable存储的key
     *
     */
    val parcelableKey: String?

    /**
     * 可用于路由的key
     */
    val routingKey: String?

    /**
     * 容错key
     *
     */
    val routingFallbackKey: String?

    /**
     * Scheme字符串
     */
    val scheme: String?
}
