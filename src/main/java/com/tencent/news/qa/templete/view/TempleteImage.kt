/*
 * Holds one template image's id and its day and night URLs, which Gson reads from the JSON keys
 * image and image_night.
 */
package com.tencent.news.qa.templete.view

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TempleteImage constructor(
    val id: String,
    @SerializedName("image") val url: String,
    @SerializedName("image_night") val nightUrl: String
) : Serializable {
    companion object {
        private const val serialVersionUID = -5274071900780690711L
    }
}
