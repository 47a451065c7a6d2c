/*
 * Maps follow state to a color resource: followColor when following and normalColor otherwise.
 * resolveColor passes the same flag on to resolveColorForState, and resolveDefaultColor returns
 * the same value as resolveNormalColor.
 */
package com.tencent.news.hippy.ui.view

import com.tencent.news.extension.getColorById
import com.tencent.news.res.ResourceIds

fun resolveColor(isFollow: Boolean): Int {
    return if (isFollow) {
        resolveColorForState(isFollow = true)
    } else {
        resolveColorForState(isFollow = false)
    }
}

fun resolveNormalColor(): Int {
    return getColorById(ResourceIds.normalColor)
}

fun resolveDefaultColor(): Int {
    return resolveNormalColor()
}

fun resolveColorForState(isFollow: Boolean): Int {
    return if (isFollow) {
        getColorById(ResourceIds.followColor)
    } else {
        getColorById(ResourceIds.normalColor)
    }
}
