package com.tencent.news.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 业务标签
 */
@Parcelize
data class BusinessIcon(@SerializedName("icon_day_mode") val iconDay: String,
                        @SerializedName("icon_night_mode") val iconNight: String,
                        @SerializedName("intent_type") val intentType: String,
                        val url: String,
                        @SerializedName("wechat_applet_id") val appletId: String,
                        @SerializedName("wechat_applet_target") val appletTarget: String) : Serializable, Parcelable
