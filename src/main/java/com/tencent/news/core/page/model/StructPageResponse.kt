/*
 * Kotlinx-serializable response envelope: an integer ret that defaults to 0, and a nullable
 * StructPageResponseData payload.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
internal class StructPageResponse : IKmmKeep {
    var ret: Int = 0
    var data: StructPageResponseData? = null

    companion object
}
