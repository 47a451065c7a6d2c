/*
 * Builds an IconState for a button from optional backend icon data, the day/night mode and the
 * page skin. The style branch and the default colors are chosen from isDayMode together with
 * showsBarIcon and hasBarBackground for the skin. Backend colors replace the defaults only when
 * they parse.
 */
package com.tencent.news.arch.struct.widget

import android.graphics.Color
import androidx.annotation.StringRes
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.core.page.model.hasBarBackground
import com.tencent.news.core.page.model.showsBarIcon
import com.tencent.news.core.page.model.StructBtnWidgetData
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getStringById
import com.tencent.news.res.AttrRes2

/**
 * 将结构化数据中的图标样式转换为最终的 [IconState]，无独立状态。
 *
 * 下发的颜色缺失或无法解析时使用默认颜色。
 */
internal fun buildStyle(
    data: StructBtnWidgetData?,
    @StringRes descriptionRes: Int,
    isDayMode: Boolean = true,
    pageSkinRes: PageSkinRes? = null,
): IconState {
    val iconStyle = data?.icon
    val iconSize = iconStyle?.size
    val hasBarIcon = showsBarIcon(pageSkinRes)

    // The dark style and dark default apply only in night mode when the skin shows no bar icon;
    // for example, isDayMode=false with hasBarIcon=true still uses normal_style.
    val iconStyleMode = if (!isDayMode && !hasBarIcon) {
        iconStyle?.dark_style
    } else {
        iconStyle?.normal_style
    }
    val dayModeDefaultColor = if (!isDayMode && !hasBarIcon) {
        getColorById(AttrRes2.darkIconColor)
    } else {
        getColorById(AttrRes2.defaultIconColor)
    }
    val hasBarBackground = (!isDayMode
        && hasBarBackground(pageSkinRes)
        && !hasBarIcon)

    val nightModeDefaultColor = if (hasBarBackground) {
        getColorById(AttrRes2.skinBarIconColor)
    } else {
        getColorById(AttrRes2.defaultIconColor)
    }

    // Width and height fall back to 20 each. Each color string goes through Color.parseColor
    // inside runCatching, so a malformed value is caught and the matching default is used.
    return IconState(
        iconText = getStringById(descriptionRes),
        width = iconSize?.width ?: 20,
        height = iconSize?.height ?: 20,
        iconDayColor = runCatching { iconStyleMode?.day_url?.let { Color.parseColor(it) } }.getOrNull()
            ?: dayModeDefaultColor,
        iconNightColor = runCatching { iconStyleMode?.night_url?.let { Color.parseColor(it) } }.getOrNull()
            ?: nightModeDefaultColor,
    )
}
