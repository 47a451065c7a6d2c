/*
 * These checks accept null resources and report whether there is a bar background, whether there
 * is a skin color, and whether the bar icon shows.
 */
@file:JvmName("PageSkinUtils")

package com.tencent.news.core.page.model

fun hasBarBackground(res: PageSkinRes?): Boolean {
    return res?.let { it.barBgColor ?: it.barBgImage } != null
}

fun hasSkinColor(res: PageSkinRes?): Boolean {
    return res?.skinColor != null
}

fun showsBarIcon(res: PageSkinRes?): Boolean {
    if (!hasBarBackground(res)) return false
    val day = res?.day ?: return false
    // Only a bar_icon_show_type of exactly 1 counts, and a missing day section gives false.
    return 1 == day.bar_icon_show_type
}
