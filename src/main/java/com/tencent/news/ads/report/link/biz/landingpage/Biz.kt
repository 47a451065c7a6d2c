/*
 * Gson payload holding a cost time and a trace id under snake_case JSON keys.
 */
package com.tencent.news.ads.report.link.biz.landingpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class Biz(
    @SerializedName("cost_time")
    val costTime: Long,
    @SerializedName("traceid")
    val traceId: String,
)
