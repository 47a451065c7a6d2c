/*
 * Serializable pair of image URLs, one for day and one for night; both are non-null strings.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
class StructImageStyle :IKmmKeep{
    var day_url: String = ""
    var night_url: String = ""

    companion object {}
}
