package com.tencent.news.video.auth.login.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 好莱坞影片的vip信息
 */
data class HollywoodVipInfo(@SerializedName("vip_base_info") val vipBaseInfo: VipBaseInfo?,@SerializedName("vip_extra_info") val vipExtraInfo: VipExtraInfo?,@SerializedName("vip_visitor_info") val vipVisitorInfo: VipVisitorInfo?) : Serializable
