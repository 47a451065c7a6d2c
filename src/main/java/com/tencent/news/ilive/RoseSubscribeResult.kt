/*
 * Serializable response wrapper holding a code, a message and optional RoseSubscribe data.
 */
package com.tencent.news.ilive

import java.io.Serializable

data class RoseSubscribeResult(
    val code: Int,
    val msg: String,
    val data: RoseSubscribe?
) : Serializable
