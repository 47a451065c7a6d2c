/*
 * Serializable model for an ad action button: its label plus text and background colours, read
 * from snake_case JSON keys and empty when a key is absent.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AdActionBtn : BaseKmmModel() {
    val text: String = ""

    @SerialName("text_color")
    val textColor: String = ""

    @SerialName("background_color")
    val backgroundColor: String = ""
}
