/*
 * Gson model for one stream entry, read from the stream_id and caption_status JSON keys.
 */
package com.tencent.ilive.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlayStreamConfig(
    @SerializedName("stream_id")
    val streamId: String? = null,
    @SerializedName("caption_status")
    val captionStatus: Int
) : Serializable
