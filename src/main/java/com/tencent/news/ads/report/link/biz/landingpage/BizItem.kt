/*
 * Pairs a Biz payload with the integer id of its event.
 */
package com.tencent.news.ads.report.link.biz.landingpage

import androidx.annotation.Keep

@Keep
internal data class BizItem(
    val biz: Biz,
    val eventId: Int,
)
