package com.tencent.news.biz.channel724.view

import androidx.annotation.ColorRes
import com.tencent.news.res.Colors

/**
 * Roles 4 and 5 reuse the colors of roles 0 and 1; any other role, including negative ones, falls
 * back to the primary color.
 */
@ColorRes
internal fun resolveColorRes(role: Int) = when (role) {
    0 -> Colors.colorPrimary
    1 -> Colors.colorSecondary
    2 -> Colors.colorTertiary
    3 -> Colors.colorAccent
    4 -> Colors.colorPrimary
    5 -> Colors.colorSecondary
    else -> Colors.colorPrimary
}

/**
 * 颜色角色到颜色资源的转换方法。
 */
internal fun getColorRes(role: Int) = resolveColorRes(role)
