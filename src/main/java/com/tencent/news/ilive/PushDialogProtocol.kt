/*
 * Handles tryShowPushDialog. When system notifications are off, it shows a dialog that offers to
 * open the system push settings, and records the showing in a display counter so that later
 * requests return early. The callback gets an error when there is no context. It gets showUp false
 * when the counter is already exceeded or notifications are on, and showUp true when the dialog is
 * dismissed. Both click handlers wrap their action in EventCollector before and after calls, so
 * the click is reported around it.
 */
package com.tencent.news.ilive

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tencent.ilivesdk.commondialogservice.CommonDialogStyleBCB
import com.tencent.ilivesdk.commondialogservice_interface.DialogParams
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.callbackError
import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.news.biz.push.api.PushApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.sp.SpUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import org.json.JSONObject

@Protocol(name = "tryShowPushDialog")
class PushDialogProtocol : ProtocolHandler {

    companion object {
        /**
         * Confirm action: opens the system notification settings, with the collector calls
         * recording the view click around it.
         */
        private fun openSysPushSettingOnClick(pushApi: PushApi, context: Context, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            pushApi.openSysPushSettingPage(context)
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * Used as the dismiss listener, so the page hears showUp true only once the dialog has
         * closed.
         */
        private fun notifyShowUpOnClick(callback: (Map<String, Any?>) -> Unit, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            callbackSuccess(callback, mapOf("showUp" to true))
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        val context = abilityContext?.context
        if (context == null) {
            callbackError("no context found", callback)
            return
        }

        // The dialog is shown at most once
        val displayStore = SpUtils.displayCounterStore
        // The same string keys the counter entry and serves as the fragment tag.
        val spDialog =
            "tryShowPushDialog"
        // Once the counter for this key is exceeded, no dialog is built and showUp false is sent
        // at once.
        if (displayStore.isExceeded(spDialog)) {
            callbackSuccess(callback, mapOf("showUp" to false))
            return
        }

        val pushApi = Services.call(PushApi::class.java)
        if (!pushApi.checkNotifyEnabled(context, true)) {
            val pushDialog = CommonDialogStyleBCB().apply {
                setContext(context)
                setConfirmListener { view -> openSysPushSettingOnClick(pushApi, context, view) }
                setDismissListener { view -> notifyShowUpOnClick(callback, view) }
                setArguments(DialogParams().apply {
                    contentText = "预约成功\n开启系统通知，不错过开播提醒"
                    cancelText = "取消"
                    confirmText = "去设置"
                }.toBundle())
            }
            (context as? FragmentActivity)?.supportFragmentManager?.also {
                pushDialog.show(
                    it,
                    "tryShowPushDialog"
                )
                // Recorded only after show is called, so a request that could not show the dialog
                // does not use up the count.
                displayStore.record(spDialog)
            }
        } else {
            callbackSuccess(callback, mapOf("showUp" to false))
        }
    }
}
