/*
 * Maps the Hippy component PSCTabBar to a native PSCTabBar and feeds its two props into it: a
 * day/night mask color pair and a tab offset given in dp.
 */
package com.tencent.news.hippy.framework.view.psc

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.text.StringUtil

@HippyController(name = "PSCTabBar")
class PSCTabBarController : HippyViewController<PSCTabBar>() {
    override fun createViewImpl(context: Context): View {
        return PSCTabBar(context)
    }

    @HippyControllerProps(name = "maskColor", defaultType = "map")
    fun setMaskColor(view: PSCTabBar, map: HippyMap) {
        // Expects a map with string keys day and night; each string is parsed separately with
        // parseColorOrZero.
        view.setMaskColor(StringUtil.parseColorOrZero(map.getString("day")), StringUtil.parseColorOrZero(map.getString("night")))
    }

    @HippyControllerProps(name = "tabBarOffset", defaultType = "number")
    fun setTabBarOffset(view: PSCTabBar, offset: Int) {
        // Converts dp to pixels before storing, so getContentHeight subtracts a pixel value.
        view.offset = AdaptStrategy.DensityUtils.dpToPx(offset)
    }
}
