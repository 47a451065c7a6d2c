/*
 * Maps the Hippy component PSCTopView to a native PSCTopView and passes its maskColor prop on as a
 * parsed day/night color pair.
 */
package com.tencent.news.hippy.framework.view.psc

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.news.utils.text.StringUtil

@HippyController(name = "PSCTopView")
class PSCTopViewController : HippyViewController<PSCTopView>() {
    override fun createViewImpl(context: Context): View {
        return PSCTopView(context)
    }

    @HippyControllerProps(name = "maskColor", defaultType = "map")
    fun setMaskColor(view: PSCTopView, map: HippyMap) {
        // Reads string keys day and night from the map and parses each with parseColorOrZero.
        view.setMaskColor(StringUtil.parseColorOrZero(map.getString("day")), StringUtil.parseColorOrZero(map.getString("night")))
    }
}
