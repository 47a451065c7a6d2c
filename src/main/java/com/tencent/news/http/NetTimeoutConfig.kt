/*
 * Holds per-network-type timeouts, parsed from remote config and keyed by netType.
 */
package com.tencent.news.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetTimeoutConfig(
    val netType: String,
    val connectTimeout: Long,
    val readTimeout: Long,
    val writeTimeout: Long
) : Parcelable
