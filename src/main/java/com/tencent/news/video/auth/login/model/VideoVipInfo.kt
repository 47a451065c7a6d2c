/*
 * Gson-mapped video membership data with helpers that read VIP flags. isVip and isSportVip take
 * the flag from the typed Hollywood and NBA base info, while isSVip reads it from the untyped
 * dictionary.
 */
package com.tencent.news.video.auth.login.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 视频会员信息
 */
data class VideoVipInfo(@SerializedName("hollywood_vip_info") val hollywoodVipInfo: HollywoodVipInfo?,
                        /** NBA的vip信息 */
                        @SerializedName("nba_vip_info")
                        val nbaVipInfo: HollywoodVipInfo?,
                        /**
                         * 登录态的vipuser_info_dict，按会员类型分组，例如 "3" -> "vip_base_info" -> "is_vip"
                         */
                        @SerializedName("vipuser_info_dict")
                        val vipInfoMap: Map<String,Map<String,Any?>>) : Serializable{

    /**
     * 是否是svip
     */
    fun isSVip(): Boolean {
        // Walks "3" -> "vip_base_info" -> "is_vip"; a missing level or a non-Boolean value yields
        // false.
        val vipobj = vipInfoMap.get("3")
        val inner = vipobj?.get("vip_base_info");
        val vipInner = inner as? Map<String,Any?>
        return (vipInner?.get("is_vip") as? Boolean) ?: false;
    }

    /**
     * 判断是否是会员
     */
    fun isVip(): Boolean {
        return hollywoodVipInfo?.vipBaseInfo?.isVip ?: false
    }

    /**
     * 判断是否是体育会员
     */
    fun isSportVip(): Boolean {
        return nbaVipInfo?.vipBaseInfo?.isVip ?: false
    }
}
