/*
 * Holds four reachability flags (QQ, QQ News, IP, domain) as a Parcelable, so one result can be
 * passed in an Intent or Bundle.
 */
package com.tencent.news.report.monitor.module

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetCondition(
    val isQQAvailable: Boolean,
    val isQQNewsAvailable: Boolean,
    val isIpAvailable: Boolean,
    val isDomainAvailable: Boolean
) : Parcelable
