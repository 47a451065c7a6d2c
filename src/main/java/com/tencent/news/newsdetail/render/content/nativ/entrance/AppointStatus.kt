package com.tencent.news.newsdetail.render.content.nativ.entrance

import android.graphics.drawable.Drawable
import com.tencent.news.newsdetail.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil

/**
 * State of a long video's entrance button, from the item's button type: Appoint (2) can be
 * appointed, Appointed (3) is appointed already, Normal (any other) opens the video.
 */
enum class AppointStatus(private val backgroundRes: Int, private val textRes: Int, private val textColorRes: Int) {
    Normal(R.drawable.long_video_entrance_normal_bg, R.string.long_video_entrance_watch, R.color.long_video_entrance_normal_text),
    Appoint(R.drawable.long_video_entrance_appoint_bg, R.string.long_video_entrance_appoint, R.color.long_video_entrance_appoint_text),
    Appointed(R.drawable.long_video_entrance_appointed_bg, R.string.long_video_entrance_appointed, R.color.long_video_entrance_appointed_text);

    val background: Drawable?
        get() = SkinHelper.getDrawableRes(backgroundRes)

    val text: String
        get() = AppUtil.getAppContext().getString(textRes)

    val textColor: Int
        get() = SkinHelper.getColorFromId(textColorRes)

    fun canAppoint(): Boolean = this == Appoint
}
