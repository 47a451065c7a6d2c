/*
 * Holds one ad response decoded from JSON, with the order entries decoded through
 * QnKmmAdOrderSerializer and some keys renamed by SerialName; fromJson builds it from text and
 * toString renders it for logs.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.serializer.getDefaultJson
import com.tencent.news.core.serializer.safeDecode
import com.tencent.news.core.tads.trace.buildLogParamsStr
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 数据模型
 */
@Serializable
data class AdList(
    /** 原始数据 */
    var originJson: String = "",

    var ret: Int = 0,

    // 索引
    var index: List<AdIndex>? = null,

    // 广告列表
    var order: List<@Serializable(QnKmmAdOrderSerializer::class) IKmmAdOrder>? = null,

    @SerialName("article_close_ad")
    var articleCloseAd: Boolean? = null,
    @SerialName("ams_traceid")
    var amsTraceId: String = "",
    var debug: String = "",

    /**
     * 标记是否是HookAd的数据
     */
    @Transient
    var isHookData: Boolean = false,
) : IKmmKeep {

    /**
     * Builds a key-value log line in which size is 0 when order is null, and each order's
     * getLogMsg is printed on its own line.
     */
    override fun toString(): String {
        return buildLogParamsStr(
            "ret" to ret,
            "size" to (order?.size ?: 0),
            "article_close_ad" to articleCloseAd,
            "ams_traceid" to amsTraceId,
            "debug" to debug,
            "order" to order?.joinToString("\n", "\n") { order ->
                order.getLogMsg()
            },
        )
    }

    companion object {
        /**
         * Decodes with the default Json via safeDecode, and isHookData, being transient, is always
         * left false.
         */
        fun fromJson(json: String?): AdList? {
            return safeDecode(getDefaultJson(), json)
        }
    }
}
