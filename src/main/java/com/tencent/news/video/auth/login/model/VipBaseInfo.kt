/*
 * Holds one membership's base fields, which Gson fills from snake_case keys; every field except
 * isAutoPay is nullable, and the class is Serializable.
 */
package com.tencent.news.video.auth.login.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VipBaseInfo(
    /**
     * 是否是Vip
     */
    @SerializedName("is_vip") val isVip: Boolean?,
    /**
     * 开通时间
     */
    @SerializedName("begin_time") val beginTime: String?,
    /**
     * 过期时间
     */
    @SerializedName("end_time") val endTime: String?,
    /**
     * 等级
     */
    @SerializedName("level") val level: Int?,
    /**
     * 是否自动续费
     */
    @SerializedName("is_auto_pay") val isAutoPay: Int
) :  Serializable
