/*
 * Gson wrapper that holds the list of stream configs found under the stream_cfg JSON key.
 */
package com.tencent.ilive.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlayStreamConfigData(
    @SerializedName("stream_cfg")
    val streamList: MutableList<PlayStreamConfig>? = null
) : Serializable
