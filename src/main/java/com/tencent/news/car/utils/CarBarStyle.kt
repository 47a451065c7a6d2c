/*
 * Divider behavior for the car bar that takes its divider color from a resource id and offers a
 * fully transparent background color.
 */
package com.tencent.news.car.utils

import android.content.Context
import android.graphics.Color
import com.tencent.news.extension.getDimenInt
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.res.ResourceIds

class CarBarStyle : MarginDividerBehavior() {

    override fun getColor(context: Context) =
        getDimenInt(ResourceIds.carBarForeground)

    /**
     * Zero alpha makes this fully transparent, and the context is never read.
     */
    fun getBackgroundColor(context: Context) =
        Color.parseColor("#00000000")
}
