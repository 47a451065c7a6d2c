/*
 * Declares, under the Api annotation, the mini program calls: initialising, preloading or opening
 * a mini program, opening a mini game and reporting events.
 */
package com.tencent.news.tad.qqmini.api

import android.app.Activity
import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import org.json.JSONObject

@Api
interface AdMiniAppBridge {
    fun init()
    fun preloadMiniProgram(context: Context, param: JSONObject)
    /**
     * Takes its parameters as a JSON string, while the preload and mini game calls take a
     * JSONObject; the callback may be null.
     */
    fun openMiniProgram(jsonParam: String, callback: QqMiniApiMarker?)
    fun openMiniGame(activity: Activity?, param: JSONObject)
    fun reportEvent(bizType: Int, navigationId: Long, extStr: String, data: String)
}
