/*
 * Maps an integer color role to a color resource ID: roles 4 and 5 reuse the resources of roles 0
 * and 1, and any other unlisted role falls back to colorPrimary.
 */
package com.tencent.news.biz.channel724.view

import androidx.annotation.ColorRes
import com.tencent.news.res.ResColors

@ColorRes
internal fun resolveColorRes(role: Int) = when (role) {
    0 -> ResColors.colorPrimary
    1 -> ResColors.colorSecondary
    2 -> ResColors.colorTertiary
    3 -> ResColors.colorAccent
    4 -> ResColors.colorPrimary
    5 -> ResColors.colorSecondary
    else -> ResColors.colorPrimary
}

/**
 * 颜色角色到颜色资源的转换方法。
 */
internal fun getColorRes(role: Int) = resolveColorRes(role)
