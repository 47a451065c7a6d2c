/*
 * Renders a millisecond timestamp into a TextView as a month, day, hour and minute string, with
 * the digits and the unit characters at separate absolute text sizes. setDateText builds the plain
 * string and then calls applyTextSize once for each piece to attach an AbsoluteSizeSpan over where
 * that piece appears.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import java.text.SimpleDateFormat
import java.util.Locale

fun setDateText(
    tv: TextView,
    timeStampMs: Long,
    spanNumberSize: Int = DimenUtils.getDimenSize(ResourceIds.dateNumberTextSize),
    spanUnitSize: Int = DimenUtils.getDimenSize(ResourceIds.dateUnitTextSize)
) {
    // A zero timestamp is the "no date" signal and shows a plain unknown label with no spans.
    if (timeStampMs == 0L) {
        tv.text = "未知"
        return
    }
    // The formatters are created on each call and use the JVM's default time zone.
    val monthSdf = SimpleDateFormat("M", Locale.CHINA)
    val daySdf = SimpleDateFormat("d", Locale.CHINA)
    val hourSdf = SimpleDateFormat("HH", Locale.CHINA)
    val minuteSdf = SimpleDateFormat("mm", Locale.CHINA)
    val month = monthSdf.format(timeStampMs)
    val day = daySdf.format(timeStampMs)
    val hour = hourSdf.format(timeStampMs)
    val minute = minuteSdf.format(timeStampMs)
    // Example: month "5", day "12", hour "08" and minute "30" give "5月12日 08:30". The space after
    // 日 gets no span and keeps the view's own size.
    val text = "$month" + "月" + "$day" + "日 " + "$hour" + ":" + "$minute"
    val spanText = SpannableString(text)
    spanText.applyTextSize(month, spanNumberSize)
    spanText.applyTextSize("月", spanUnitSize)
    spanText.applyTextSize(day, spanNumberSize)
    spanText.applyTextSize("日", spanUnitSize)
    spanText.applyTextSize(hour, spanNumberSize)
    spanText.applyTextSize(":", spanNumberSize)
    spanText.applyTextSize(minute, spanNumberSize)
    tv.text = spanText
}

/**
 * Finds the target with indexOf, so only its first occurrence is sized. For "5月12日 08:30", the
 * target "12" starts at index 2 and the span covers [2, 4).
 */
fun SpannableString.applyTextSize(target: String, textSize: Int) {
    val start = toString().indexOf(target)
    val end = start + target.length
    setSpan(AbsoluteSizeSpan(textSize), start, end, 0)
}
