/*
 * Redirects every request for AttrRes2.attrGroup4Sub13 in the three color getters to
 * AttrRes2.attrGroup4Sub14 in the NightThemeResources parent, and passes every other id through
 * unchanged.
 */
package com.tencent.news.utils.theme

import android.content.Context
import android.content.res.ColorStateList
import com.tencent.news.res.AttrRes2

/**
 * 将 attrGroup4Sub13 的取值替换为 attrGroup4Sub14 的取值
 */
internal class ThemeColorOverride(context: Context): NightThemeResources(context) {
    override fun getColor(attrGroup4Sub13: Int): Int {
        // The parameter carries any requested id despite its name; only an exact match with
        // attrGroup4Sub13 is swapped.
        return if (attrGroup4Sub13 == AttrRes2.attrGroup4Sub13) {
            super.getColor(AttrRes2.attrGroup4Sub14)
        } else super.getColor(attrGroup4Sub13)
    }

    override fun getColorStateList(attrGroup4Sub13: Int): ColorStateList {
        return if (attrGroup4Sub13 == AttrRes2.attrGroup4Sub13) {
            super.getColorStateList(AttrRes2.attrGroup4Sub14)
        } else super.getColorStateList(attrGroup4Sub13)
    }

    override fun getColorValue(attrGroup4Sub13: Int): Int {
        return if (attrGroup4Sub13 == AttrRes2.attrGroup4Sub13) {
            super.getColorValue(AttrRes2.attrGroup4Sub14)
        } else super.getColorValue(attrGroup4Sub13)
    }
}
