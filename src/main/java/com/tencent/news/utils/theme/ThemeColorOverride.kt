package com.tencent.news.utils.theme

import android.content.Context
import android.content.res.ColorStateList
import com.tencent.news.res.AttrRes2

/**
 * 将 attrGroup4Sub13 的取值替换为 attrGroup4Sub14 的取值
 */
internal class ThemeColorOverride(context: Context): NightThemeResources(context) {
    /**
     * All three lookups redirect attrGroup4Sub13 the same way, so the color, state list and
     * resource id stay consistent.
     */
    override fun getColor3(attrGroup4Sub13: Int): Int {
        return if (attrGroup4Sub13 == AttrRes2.attrGroup4Sub13) {
            super.getColor3(AttrRes2.attrGroup4Sub14)
        } else super.getColor3(attrGroup4Sub13)
    }

    override fun getColorStateList2(attrGroup4Sub13: Int): ColorStateList {
        return if (attrGroup4Sub13 == AttrRes2.attrGroup4Sub13) {
            super.getColorStateList2(AttrRes2.attrGroup4Sub14)
        } else super.getColorStateList2(attrGroup4Sub13)
    }

    override fun getColorRes(attrGroup4Sub13: Int): Int {
        return if (attrGroup4Sub13 == AttrRes2.attrGroup4Sub13) {
            super.getColorRes(AttrRes2.attrGroup4Sub14)
        } else super.getColorRes(attrGroup4Sub13)
    }
}
