/*
 * Holds one audio channel as parsed by Gson from the JSON keys named in the annotations. Every
 * field is nullable, so a key missing from the JSON leaves that field null. Serializable lets an
 * instance be passed whole between components.
 */
package com.tencent.news.likeradio.channel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FMChannelItem(

    @SerializedName("bg_color") val bgColor: String?,
    @SerializedName("channel_id") val channelId: String?,
    @SerializedName("cover_url") val coverUrl: String?,
    @SerializedName("default_title") val defaultTitle: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("ending_audio") val endingAudio: String?,
    @SerializedName("opening_audio") val openingAudio: String?,
    @SerializedName("tag_name") val tagName: String?,
    @SerializedName("tag_scene") val tagScene: Int?,
    @SerializedName("target_id") val targetId: String?,
    @SerializedName("title_night_url") val titleNightUrl: String?,
    @SerializedName("title_url") val titleUrl: String?

) : Serializable {
    /**
     * Declared in the body, so it is left out of equals, hashCode and toString, and copy() resets
     * it to false.
     */
    var currentPlaying = false
}
