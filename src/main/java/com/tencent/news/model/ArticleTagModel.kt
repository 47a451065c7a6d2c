/*
 * Serializable tag or event entry whose emptiness check combines blank id or name with expiry
 * against the current clock.
 */
package com.tencent.news.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ArticleTagModel(
    @SerializedName(value = "id", alternate = ["event_id"])
    val id: String = "",
    @SerializedName(value = "name", alternate = ["event_name"])
    val name: String = "",
    var from: String? = "",
    @SerializedName("end_time")
    val endTime: String? = null,
) : Serializable {

    // A tag without id or name, or one past its end time, is treated as empty.
    val isNull: Boolean
        get() = id.isBlank() || name.isBlank() || this.isOutOfDate

    /**
     * Expiry holds only when an end time is present and the current moment lies strictly after it.
     */
    private val isOutOfDate: Boolean
        get() {
            // Null or blank end time means the tag never expires.
            if (endTime.isNullOrBlank()) {
                return false
            }
            // Parsed in the device's default time zone, and text not matching this pattern makes
            // parse throw ParseException through isNull.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(endTime)
            return Date().after(date)
        }

    /**
     * Multi-line readable dump of all four fields.
     */
    override fun toString(): String {
        return """
        {
            id: $id,
            name: $name,
            from: $from,
            endTime: $endTime,
        }
    """.trimIndent()
    }
}
