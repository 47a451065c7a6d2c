/*
 * Models one privacy collection record that Gson serializes under the annotated keys, with the
 * count and the time kept as strings.
 */
package com.tencent.news.privacy.api.model

import com.google.gson.annotations.SerializedName

/**
 * The event_time default is computed for each new instance, in whole seconds.
 */
data class PrivacyInfo constructor(
        @SerializedName("info_type") val type: String,

        @SerializedName("info_name") val name: String,

        @SerializedName("info_desc") val value: String,

        @SerializedName("info_scene") val scenes: List<String>,

        @SerializedName("info_reason") val reasons: List<String>,

        @SerializedName("pv") val collectTimes: String = "1",

        @SerializedName("event_time") val collectTimeStamp: String = "${System.currentTimeMillis() / 1000}"
) {

    /**
     * Converts the arrays to lists and the Int count to a string, so 3 becomes "3"; the
     * five-argument form below passes a count of 1.
     */
    constructor(type: String, name: String, value: String, scenes: Array<String>, reasons: Array<String>, collectTimes: Int): this(type, name, value, scenes.toList(),reasons.toList(), collectTimes.toString())
    constructor(type: String, name: String, value: String, scenes: Array<String>, reasons: Array<String>): this(type, name, value, scenes, reasons, 1)
}
