/*
 * Pulls the pass-through param map out of a route request and can add init_tab to it from a
 * bundle's default_tab string; the public functions only forward to private helpers.
 */
package com.tencent.news.ui.favorite

import android.os.Bundle
import com.tencent.news.qnrouter.component.request.ComponentRequest

internal object RouteParamsHelper {

     fun applyInitTab(bundle: Bundle?, map: MutableMap<String, String>?) {
        putInitTab(bundle, map)
    }


     fun extractParams(request: ComponentRequest): MutableMap<String, String>? {
        return getPassThroughParams(request)
    }

    private fun putInitTab(intent: Bundle?, map: MutableMap<String, String>?) {
        // A null bundle or null map changes nothing; a missing default_tab stores a null value,
        // which the nullable cast permits.
        if (intent == null) return
        if (map != null) {
            (map as MutableMap<String, String?>)["init_tab"] = intent.getString("default_tab")
        }
    }

    private fun getPassThroughParams(request: ComponentRequest): MutableMap<String, String>? {
        return request.extraMap["passThroughParams"] as MutableMap<String, String>?
    }

}
