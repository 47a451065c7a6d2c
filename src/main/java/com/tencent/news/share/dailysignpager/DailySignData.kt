/*
 * Models one daily sign poster; any field the caller leaves out falls back to the placeholder
 * background URL, the placeholder text lines, or the current time and date. createDefault builds
 * that same all-default poster explicitly.
 */
package com.tencent.news.share.dailysignpager

import com.google.gson.annotations.SerializedName
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.utils.text.DateUtils2
import java.io.Serializable
import java.util.Date

data class DailySignData(

    @SerializedName("bg_url")
    var bgUrl: String = getPlaceholderBgUrl(),

    @SerializedName("time_unix")
    var timeUnix: Long = getNowSeconds(),

    @SerializedName("lunar_date")
    var lunarDate: String = getNowDateText(),

    var texts: MutableList<String> = getPlaceholderTextList()

) : Serializable {
    companion object {
        fun createDefault(): DailySignData = DailySignData(
            bgUrl = getPlaceholderBgUrl(),
            timeUnix = getNowSeconds(),
            lunarDate = getNowDateText(),
            texts = getPlaceholderTextList()
        )

        /**
         * Integer division drops the milliseconds, e.g. 1700000000999 gives 1700000000.
         */
        private fun getNowSeconds(): Long = Date().time / 1000

        private fun getNowDateText(): String =
            DateUtils2.formatTime("yyyy年MM月dd日", getNowSeconds() * 1000)
    }

    /**
     * Declared in the body, so this field and res are left out of equals, hashCode, toString and
     * copy.
     */
    var picIsOk: Boolean = false

    val res = ShareLayoutIds.dailySignDefaultRes
}
