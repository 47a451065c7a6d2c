/*
 * Wraps a nullable list of daily sign posters for serialization.
 */
package com.tencent.news.share.dailysignpager

import java.io.Serializable

data class DailySignInfo(
    val posters: MutableList<DailySignData>?
) : Serializable
