/*
 * Holds pass-through recommendation parameters parsed from JSON, where Gson maps snake_case keys
 * such as alg_version, seq_no and expid onto camelCase properties; reasonInfo has no annotation,
 * so it binds to its own name.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName

/**
 * 透传参数-解析Bean
 */
data class TransparamDto(
    /**算法版本号**/
    @SerializedName("alg_version")
    val algVersion: String,
    /**算法seq_no**/
    @SerializedName("seq_no")
    val seqNo: String,
    val reasonInfo: String,
    /**实验ID**/
    @SerializedName("expid")
    val expId: String,
    /**文章位置**/
    @SerializedName("article_pos")
    val articlePos: Int,
    /**透传参数**/
    @SerializedName("transparam")
    val transparentParam: String ,
    /**算法信息**/
    @SerializedName("alginfo")
    val algInfo: String

) : java.io.Serializable {
    /**
     * Prints all seven fields in declaration order.
     */
    override fun toString(): String {
        return "TransparamDto(algVersion=$algVersion, seqNo=$seqNo, reasonInfo=$reasonInfo, expId=$expId, articlePos=$articlePos, transparentParam=$transparentParam, algInfo=$algInfo)"
    }


}
