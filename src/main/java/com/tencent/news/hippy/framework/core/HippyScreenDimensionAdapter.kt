/*
 * Revises the device dimension map that Hippy reports so that the screen entries use the window's
 * scale, densityDpi and fontScale. reviseDimensionIfNeed ignores isPhysical and isWidth and
 * changes ret in place.
 */
package com.tencent.news.hippy.framework.core

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.mtt.hippy.adapter.device.HippyDeviceAdapter
import com.tencent.mtt.hippy.common.HippyMap

class HippyScreenDimensionAdapter : HippyDeviceAdapter {

    /**
     * Without a redirector, construction does nothing.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32036, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun reviseDimensionIfNeed(ctx: Context?, ret: HippyMap?, isPhysical: Boolean, isWidth: Boolean) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32036, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, ctx, ret, isPhysical, isWidth)
            return
        }
        // If ret is null or either nested map is missing, the method returns without changing
        // anything.
        var screenPhysicalPixels = ret?.getMap("screenPhysicalPixels") ?: return
        var windowPhysicalPixels = ret?.getMap("windowPhysicalPixels") ?: return
        // Only these three keys are overwritten; the other entries of screenPhysicalPixels are
        // left as they were.
        screenPhysicalPixels.pushDouble("scale", windowPhysicalPixels.getDouble("scale"))
        screenPhysicalPixels.pushDouble("densityDpi", windowPhysicalPixels.getDouble("densityDpi"))
        screenPhysicalPixels.pushDouble("fontScale", windowPhysicalPixels.getDouble("fontScale"))
    }
}
