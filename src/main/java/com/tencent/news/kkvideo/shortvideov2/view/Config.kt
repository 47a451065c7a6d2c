/*
 * A Gson-mapped, Serializable pair of button and bubble settings; either one is null when its JSON
 * key is absent.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Config(
    @SerializedName("button_config")
    val buttonConfig: ButtonConfig?,
    @SerializedName("bubble_config")
    val bubbleConfig: BubbleConfig?
) : Serializable
