/*
 * Holds game gift pack details for an interactive ad; every field defaults to empty, so kotlinx
 * serialization can decode data with missing keys.
 */
package com.tencent.news.core.tads.model.interact

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
class AdAppGameGiftPackInfo(
    val code: String = "",
    val description: String = "",
    val game_gift_image_url: String = "",
    val game_gift_bypass: String = "",
) : IKmmKeep
