/*
 * Turns SEI payloads into text and program-date-time SEI strings into epoch milliseconds.
 * parseTimestampMillis checks the prefix, cuts out the time string and passes it to
 * parseTimeStamp, which gets a zoned SimpleDateFormat from createDateFormat and applies the
 * pattern. Failures are logged and returned as null or 0L instead of thrown.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice

import android.text.TextUtils
import com.tencent.news.utils.SLog
import com.tencent.qqlive.tvkplayer.api.TVKSeiInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Sei解析
 */
object SeiParser{
    fun extractSeiString(info: TVKSeiInfo?): String? {
        var seiString: String? = null
        // Null info or any seiType other than 5 returns null.
        if (info != null && info.seiType == 5) {
            val seiData = info.seiData
            // Skips the first 16 bytes; a payload of exactly 16 bytes gives an empty string, a
            // shorter one null.
            if (seiData != null && seiData.size >= 16) {
                seiString = String(seiData, 16, seiData.size - 16, Charsets.UTF_8)
            }
        }
        return seiString
    }

    fun createDateFormat(timeZone: String): SimpleDateFormat {
        val sdf = SimpleDateFormat()
        sdf.timeZone = TimeZone.getTimeZone(timeZone)
        return sdf
    }

    fun isProgramDateTimeSei(data: String): Boolean {
        return !TextUtils.isEmpty(data) && data.startsWith("#SEI-PROGRAM-DATE-TIME:")
    }

    fun parseTimeStamp(timeStamp: String, pattern: String, timeZone: String): Date? {
        var date: Date? = null
        if (!TextUtils.isEmpty(timeStamp)) {
            try {
                val dateFormat = createDateFormat(timeZone)
                dateFormat.applyPattern(pattern)
                date = dateFormat.parse(timeStamp)
            } catch (e: Exception) {
                SLog.e("TimeStampSeiParser", e)
            }
        }
        return date
    }

    fun parseTimestampMillis(data: String?): Long {
        try {
            // The prefix is 23 characters, so substring(23, 42) takes the 19 characters of
            // yyyy-MM-dd'T'HH:mm:ss. The length must be at least 42, as substring needs.
            if (data != null && data.startsWith("#SEI-PROGRAM-DATE-TIME:") && data.length >= 42) {
                // 前缀之后的 19 位即 yyyy-MM-dd'T'HH:mm:ss 时间串
                val dataTimeStamp = data.substring(23, 42)
                // Read as GMT+0800, so 1970-01-01T08:00:00 parses to 0, the same as the failure
                // value.
                val date = parseTimeStamp(dataTimeStamp, "yyyy-MM-dd'T'HH:mm:ss", "GMT+0800")
                return if (date != null) {
                    date.getTime()
                } else 0L
            }
        } catch (e: Exception) {
            SLog.e("TimeStampSeiParser", e)
        }
        // Null, unprefixed or short input and any failure end here.
        return 0L
    }
}
