/*
 * Serializable id and passthrough strings, whose property names double as JSON keys.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
data class SspPoint(
    val id: String,
    val passthrough: String
) : IKmmKeep {
    companion object
}
