/*
 * Turns grey mode on or off for a page's view when page data arrives. Both data callbacks do the
 * same thing: they apply a grey layer only when the update succeeded and the data is a
 * GreyModeConfig.
 */
package com.tencent.news.page.framework

import android.view.View
import com.tencent.news.core.page.api.GreyModeConfig
import com.tencent.news.skin.core.grey.ViewGreySkin

/**
 * The view is fetched through viewSupplier on every update, not captured at construction, so the
 * supplier must return the current view each time it is called.
 */
class GreyModePageEventListener(val viewSupplier: () -> View) : PageDataListener {
    override fun onPageDataUpdate(isSuccess: Boolean, data: Any?) {
        if (isSuccess && data is GreyModeConfig) {
            ViewGreySkin.setGreyLayer(viewSupplier(), data.enableGreyMode())
        }
    }

    /**
     * This mirrors onPageDataUpdate. Failed updates and other data types are ignored, which leaves
     * the current grey state unchanged.
     */
    override fun onStructPageDataUpdate(isSuccess: Boolean, data: Any?) {
        if (isSuccess && data is GreyModeConfig) {
            ViewGreySkin.setGreyLayer(viewSupplier(), data.enableGreyMode())
        }
    }
}
