/*
 * Builds the weather warning entries for the news tab and styles each one. getReminders keeps
 * alarms at blue level or above and appends a synthetic entry when the data flags more alarms.
 * bindReminder maps each entry's level code to a background, alpha, text and text colour, then
 * scales the view height and text size.
 */
package com.tencent.news.ui.view

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.view.iconfont.appendIconRes
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.markScaled
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.weather.api.WeatherReminderLevel

fun getReminders(data: WeatherResp.WeatherData?): List<WeatherResp.Reminder> {
    return buildReminderList(data)
}

fun bindReminder(view: View, reminder: WeatherResp.Reminder) {
    applyReminderStyle(view, reminder)
}

private fun buildReminderList(data: WeatherResp.WeatherData?): List<WeatherResp.Reminder> {
    val reminders = mutableListOf<WeatherResp.Reminder>()
    // Level codes that fail to parse become 0 through toIntOrZero and are kept only if 0 reaches
    // the blue threshold. A null data or alarm list adds nothing before the more-alarm check.
    data?.getAlarm()
        ?.filter { it.levelCode.toIntOrZero() >= WeatherReminderLevel.BlueLevel.level }
        ?.let { reminders.addAll(it) }
    // The synthetic entry carries the More level as its level code, which applyReminderStyle
    // checks to pick the icon layout and the lower alpha.
    if (data?.getHasMoreAlarm().isTrue()) {
        reminders.add(
            WeatherResp.Reminder(
                WeatherReminderLevel.More.level.toString(),
                "",
                "999",
                "更多预警信息",
                ""
            )
        )
    }
    return reminders
}

private fun applyReminderStyle(view: View, item: WeatherResp.Reminder) {
    val levelCode = item.levelCode.toIntOrZero()
    // Any other level code, including 0 from an unparsable string, falls back to the blue
    // background.
    val backgroundRes = when {
        levelCode == WeatherReminderLevel.BlueLevel.level -> ResIdsPrimary.resId2130903109
        levelCode == WeatherReminderLevel.YellowLevel.level -> ResIdsPrimary.resId2130904065
        levelCode == WeatherReminderLevel.OrangeLevel.level -> ResIdsPrimary.resId2130906537
        levelCode == WeatherReminderLevel.RedLevel.level -> ResIdsPrimary.resId2130903744
        levelCode == WeatherReminderLevel.More.level -> ResIdsPrimary.resId2130903910
        else -> ResIdsPrimary.resId2130903109
    }
    SkinHelper.setViewBackgroundRes(view, backgroundRes)
    val alpha = if (levelCode == WeatherReminderLevel.More.level) 0.90f else 0.98f
    ViewUtils.setBackgroundAlpha(view, alpha)
    val tvMsg = view.findViewById<TextView>(NewsTabIdRes.newsIdN30)
    val rawText = SpannableStringBuilder()
    // Regular warnings read typeName, levelName and a fixed warning suffix with no spaces between
    // them. The More entry shows an icon, a space and its typeName instead.
    if (WeatherReminderLevel.More.level == levelCode) {
        appendIconRes(rawText, ResourceIdTable.resId2131757749)
        rawText.append(" ").append(item.typeName)
    } else {
        rawText.append(item.typeName + item.levelName + "预警")
    }
    ViewUtils.setTextValue(tvMsg, rawText)
    SkinHelper.setTextColorRes(
        tvMsg, if (levelCode == WeatherReminderLevel.More.level) AttrRes2.attrGroup3Sub20
        else AttrRes2.attrGroup4Sub11)
    // The height is scaled from ResourceIds.resId135, and tvMsg gets text size level 2 before it
    // is marked as scaled.
    view.scaleHeight(ResourceIds.resId135)

    TextSizeHelper.applyTextSizeLevel(tvMsg, 2)
    tvMsg.markScaled()
}
