package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 打点信息
 */
@Serializable
data class Point(
    val id: String,
    val type: String,

    /**
     * 转透传参数
     */
    @SerialName("passthrough")
    val requestAdPassthrough: String,

    @SerialName("left_valid_time_s")
    val leftValidTime: Int,

    @Transient
    var gotTime: Long = -1L,
) : IKmmKeep
