/*
 * Pairs an integer switch defaulting to 0 with an extra string, and is Serializable so it can nest
 * inside ConfigData.
 */
package com.tencent.news.user.growth.olympic

import java.io.Serializable

data class ConfigDataItem(
    val switch: Int = 0,
    val extra: String = ""
) : Serializable
