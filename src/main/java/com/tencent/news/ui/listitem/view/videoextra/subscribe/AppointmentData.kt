/*
 * Holds one appointment card's parsed data and derives its display strings: a time label, a button
 * label, a jump target and a lottie address, each with a fixed fallback. orderCount is the only
 * mutable field, and increaseOrder and decreaseOrder change it, then return fresh button text
 * through orderDesc.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.text.StringUtil
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Gson reads the JSON keys named in SerializedName, and imageUrl also accepts cover_url. adItem is
 * marked RawValue, so Parcelize writes it as a generic value.
 */
@Parcelize
data class AppointmentData(
    val title: String?, //标题

    @SerializedName(value = "cmsid")
    val cmsId: String?, //预约id

    private val scheme: String?, //跳转的url

    @SerializedName(value = "image_url", alternate = ["cover_url"])
    val imageUrl: String?, //封面图

    @SerializedName(value = "start_time")
    val startTime: String?, //预约开始时间文案

    @SerializedName(value = "show_count")
    val showCount: Int, //展示预约人数

    @SerializedName(value = "order_count")
    private var orderCount: Int, //预约人数

    @SerializedName(value = "count_desc")
    val countDesc: String?, //不展示预约人数时的按钮文案

    @SerializedName(value = "articletype")
    val articleType: String?,

    val marginBottom: Int = 0, //view对应item离底部边距

    val adItem: @RawValue IStreamItem?, //如果为广告，则存在广告数据

    val lottieUrl: String? ,// 预约按钮lottie地址

    ) : Parcelable {

    /**
     * 时间描述
     */
    fun timeDesc(): String =
        TimeFormatUtil.formatCalendarDay(StringUtil.parseSecondsToMillis(startTime), false, true).let {
            // A blank formatted time, including when startTime cannot be parsed into a date, shows
            // the fixed placeholder text instead.
            if (it.isNullOrBlank()) "敬请期待" else it
        }

    /**
     * 预约按钮文案
     */
    fun orderDesc(): String =
        if (1 == showCount && orderCount > 0) {
            "${StringUtil.formatInt(orderCount)}人已预约"
        } else {
            // The count appears only when showCount is exactly 1 and orderCount is above 0; for
            // example, showCount 1 with orderCount 0 uses countDesc, or the default text when
            // countDesc is null.
            countDesc ?: "预约第一时间观看"
        }

    /**
     * 跳转uri，没有时按cmsId拼接
     */
    fun scheme(): String =
        scheme?.takeUnless { it.isBlank() } ?: "https://view.news.example/a/${cmsId}"


    /**
     * 预约图标信息，优先外层数据，如果没有，则用默认
     */
    fun lottie(): String =
        lottieUrl?.takeIf { it.isNotEmpty() }
            ?: "https://cdn.news.example/commonfile/group_appointment.lottie"

    /**
     * This changes this instance in place rather than making a copy, so equals and hashCode
     * results change too.
     */
    fun increaseOrder(): String {
        orderCount++
        return orderDesc()
    }

    /**
     * There is no lower bound here; once orderCount reaches 0, orderDesc switches to the fallback
     * text.
     */
    fun decreaseOrder(): String {
        orderCount--
        return orderDesc()
    }
}
