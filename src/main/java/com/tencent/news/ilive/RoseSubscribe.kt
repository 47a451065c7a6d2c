/*
 * Serializable subscription info holding a nullable count and status string.
 */
package com.tencent.news.ilive

import java.io.Serializable

data class RoseSubscribe(
    val count: Int?,
    val status: String?
) : Serializable
