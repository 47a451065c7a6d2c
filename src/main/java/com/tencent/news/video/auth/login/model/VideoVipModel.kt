/*
 * Exposes nested, all-optional vip fields of a Gson-parsed response as non-null values: each
 * getter walks data to nbaVipInfo or hollywoodVipInfo, then to base or extra info, and yields an
 * empty string or zero at the first null.
 */
package com.tencent.news.video.auth.login.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.TNBaseModel

data class VideoVipModel(@SerializedName("data") val data: VideoVipInfo?) : TNBaseModel() {
    /**
     * 运动会员过期时间
     */
    val sportVipEndTime: String
        get() {
            // Only this getter reads nbaVipInfo; every other getter reads hollywoodVipInfo.
            return data?.nbaVipInfo?.vipBaseInfo?.endTime ?: ""
        }
    val vipBeginTime: String
        get() {
            return data?.hollywoodVipInfo?.vipBaseInfo?.beginTime ?: ""
        }
    val vipEndTime: String
        get() {
            return data?.hollywoodVipInfo?.vipBaseInfo?.endTime ?: ""
        }

    val vipLevel: Int
        get() {
            return data?.hollywoodVipInfo?.vipBaseInfo?.level ?: 0
        }

    /**
     * 是否自动续费
     */
    val isAutoPay: Int
        get() {
            return data?.hollywoodVipInfo?.vipBaseInfo?.isAutoPay ?: 0
        }
    val vipIcon: String
        get() {
            return data?.hollywoodVipInfo?.vipExtraInfo?.iconUrl ?: ""
        }

    /**
     * Missing data counts as not a member; otherwise the decision is left to data.
     */
    fun isSVip(): Boolean {
        return data?.isSVip() ?: false
    }

    fun isSportVip(): Boolean {
        return data?.isSportVip() ?: false
    }

    fun isVip(): Boolean {
        return data?.isVip() ?: false
    }
}
