/*
 * Turns "yyyy-MM-dd HH:mm:ss" text into whole epoch seconds using one shared SimpleDateFormat. The
 * String extension and toSeconds both delegate to parseSeconds.
 */
package com.tencent.news.newsdetail.render.content.nativ.video

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Epoch seconds of this "yyyy-MM-dd HH:mm:ss" text (TimeParser.toSeconds).
 */
fun String?.toSeconds(): Int = TimeParser.toSeconds(this)

object TimeParser {

    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    @JvmStatic
    fun toSeconds(time: String?): Int {
        return parseSeconds(time)
    }

    @JvmStatic
    fun parseSeconds(time: String?): Int {
        time ?: return 0
        // The text is read in the default time zone. Text that doesn't match the pattern makes
        // parse throw ParseException instead of returning 0.
        val date = dateFormat.parse(time) ?: return 0
        val timeMillis = date.time
        // Milliseconds are divided by 1000 before the Int cast, so 1700000000123 becomes
        // 1700000000.
        return (timeMillis / 1000).toInt()
    }
}
