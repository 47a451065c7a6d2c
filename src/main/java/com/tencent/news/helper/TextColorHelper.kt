/*
 * Picks skin text colors by whether a name is present, and parses strings to Long with a fallback.
 */
package com.tencent.news.helper

import android.text.TextUtils
import android.widget.TextView
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

/**
 * Null and empty both count as missing and get the tertiary color.
 */
fun setTextColorByEmpty(tvSpTitle: TextView, spName: String?) {
    if (!TextUtils.isEmpty(spName)) {
        SkinHelper.setTextColorRes(tvSpTitle, AttrRes2.titleTextColor)
    } else {
        SkinHelper.setTextColorRes(tvSpTitle, AttrRes2.tertiaryTextColor)
    }
}

fun setSecondaryColorByEmpty(tvSpTitle: TextView, spName: String?) {
    if (!TextUtils.isEmpty(spName)) {
        SkinHelper.setTextColorRes(tvSpTitle, AttrRes2.secondaryTextColor)
    } else {
        SkinHelper.setTextColorRes(tvSpTitle, AttrRes2.tertiaryTextColor)
    }
}

/**
 * "42" gives 42; "4.2", blank or out-of-range text gives default.
 */
fun String.parseLongOr(default: Long): Long {
    return try {
        this.toLong()
    } catch (error: NumberFormatException) {
        default
    }
}
