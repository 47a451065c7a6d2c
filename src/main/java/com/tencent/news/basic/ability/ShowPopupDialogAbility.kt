/*
 * Handles showPopupDialog by turning the request JSON into a common pop dialog and showing it over
 * the current activity. PopupDialogModel wraps the JSON and gives the dialog both its display
 * config and its reporting parameters, with defaults for missing fields. Showing happens on the
 * main thread, and success is reported straight after show returns, not when the user answers the
 * dialog.
 */
package com.tencent.news.basic.ability

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.dialog.CommonPopDialogFragment
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel
import com.tencent.news.dialog.showDialog
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.json.toMap
import org.json.JSONObject

@Protocol(name = "showPopupDialog")
class ShowPopupDialogAbility: ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // Reposts to the main thread because the protocol is not marked uiThread, so the callback
        // also fires from there.
        AppUtil.runOnMainThread { showDialog(json, callback) }
    }

    class PopupDialogModel(private val json: JSONObject): PopDialogModel {
        override val tagName: String
            get() = json.optString("tagName", "h5PopUpDialog")

        override fun buildDialogModel(): CommonPopDialogReportParams {
            try {
                return CommonPopDialogReportParams(
                    json.optString("elementId", "em_h5_popupdialog"),
                    json.optJSONObject("params")?.let { params -> toMap(params) },
                    json.optBoolean("enableDtLogicParent"),
                    parseElement("positiveParams"),
                    parseElement("negativeParams"),
                    parseElement("closeParams"),
                )
            } catch (e: Throwable) {
                // Any exception while assembling the report params falls back to a params object
                // that carries only the default element id.
                return CommonPopDialogReportParams("em_h5_popupdialog")
            }
        }

        /**
         * A missing title or message defaults to a single space and the confirm text to a fixed
         * label; a missing cancel text or icon URL is passed as an empty string, and the close
         * button shows unless hideCloseBtn is true.
         */
        override suspend fun createPopConfig(): PopDialogConfig {
            return PopDialogConfig(
                json.optString("title", " "),
                json.optString("message", " "),
                json.optString("confirmBtnText", "好的"),
                json.optString("cancelBtnText", ""),
                json.optString("iconUrl", ""),
                json.optString("iconNightUrl", ""),
                json.optBoolean("hideCloseBtn", false),
                )
        }

        /**
         * Returns null when the key is absent or not an object, so that button gets no reporting
         * params; inner fields that are missing become empty strings or false.
         */
        fun parseElement(keyName: String): CommonPopDialogReportParams4Btn? {
            val jsonObject = json.optJSONObject(keyName) ?: return null
            return CommonPopDialogReportParams4Btn(
                jsonObject.optString("elementId"),
                jsonObject.optBoolean("enableExposure"),
                jsonObject.optBoolean("enableClick"),
                jsonObject.optJSONObject("elementParams")?.let { toMap(it) },
                )
        }

        override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? = null
    }

    companion object {
        fun showDialog(json: JSONObject, callback: (Map<String, Any?>) -> Unit) {
            show(json)
            callbackSuccess(callback)
        }

        @JvmStatic
        fun show(json: JSONObject) {
            // Shows over whatever activity ActivityMonitor reports as alive, passing 200 to
            // showDialog; show can also be called directly, with no callback involved.
            CommonPopDialogFragment.newInstance(CommonPopDialogViewModel(PopupDialogModel(json)))
                .showDialog(ActivityMonitor.getCurrentAliveActivity(), 200)
        }
    }
}
