/*
 * Wraps a list of BizItem entries under the JSON key event_report.
 */
package com.tencent.news.ads.report.link.biz.landingpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class EventReport(@SerializedName("event_report") val eventReport: List<BizItem>)
