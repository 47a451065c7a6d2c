/*
 * Turns silent push messages into actions while the remote switch enable_silent_push is on; the
 * switch defaults to true. The custom content is parsed into a PushSilentMsgModel, and its
 * confData is parsed a second time into ConfigData. silentType 2 goes down the Olympic dialog path
 * and silentType 3 forces configuration refreshes. An Olympic model is shown at once if the
 * foreground state is resumed. Otherwise it is queued in pendingModels, and a single resume
 * callback later shows only the newest one.
 */
package com.tencent.news.push

import com.tencent.android.tpush.XGPushTextMessage
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.olympic.controller.OlympicForegroundState
import com.tencent.news.olympic.controller.OlympicLocalCountController
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.reshub.api.forceUpdate
import com.tencent.news.tad.common.config.AdConfigService
import com.tencent.news.user.growth.olympic.ConfigData
import com.tencent.news.user.growth.olympic.PushSilentCallback
import com.tencent.news.user.growth.olympic.PushSilentMsgModel
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 静默拉起管理
 */
object SilentPushManager {

    private const val TAG = "SilentPushManager"

    /**
     * Holds models that arrive while not resumed. The list is cleared whenever a
     * PushSilentCallback service is found at show time.
     */
    private val pendingModels: MutableList<PushSilentMsgModel> = ArrayList()
    /**
     * True while a resume callback is registered, so repeated pushes register only one.
     */
    var olympicPushScheduled: Boolean = false

    /**
     * 后台静默推送
     */
    fun onPushMessage(message: XGPushTextMessage?) {
        if (RDConfig.getSwitch("enable_silent_push", true)) {
            message?:return
            //处理push过来的数据
            handleSilentPush(message.customContent, message.templateId)
        }
    }

    private fun handleSilentPush(customContent: String?, templateId: String?) {
        // A failure in either JSON parse is logged, and the message is then dropped.
        runCatching {
            val model = GsonProvider.getGsonInstance().fromJson<PushSilentMsgModel>(
                customContent,
                PushSilentMsgModel::class.java
            )
            // confData is a JSON string nested inside the payload, so it needs its own parse.
            model?.confDataObj =
                GsonProvider.getGsonInstance().fromJson<ConfigData>(model?.confData, ConfigData::class.java)
            model
        }.onFailure {
            PushLogger.logError(
                TAG,
                "静默推送push出错，model解析失败",
                it
            )
        }.onSuccess { model ->
            model ?: return@onSuccess
            model.pushId = templateId
            // Any other silentType is ignored, and type 2 also requires the local
            // silentPushStrategy flag.
            when (model.silentType) {
                2 -> {
                    if (OlympicLocalCountController.silentPushStrategy) {
                        scheduleOlympicPush(model)
                    }
                }
                3 -> {
                    // Each flag acts only when its switch equals exactly 1, and both may fire for
                    // one message.
                    if (model.confDataObj?.update_adconfig?.switch == 1) {
                        Services.get(AdConfigService::class.java, "_default_impl_", null)?.setSwitchOn(true)
                        PushLogger.logInfo(TAG, "强制更新广告极光配置")
                    }
                    if (model.confDataObj?.update_shiply?.switch == 1) {
                        // The remote config refresh and the resource refresh are both forced,
                        // tagged with the same source label.
                        RDConfig.forceUpdate("tpns消息")
                        forceUpdate("tpns消息")
                    }
                }
            }
        }
    }

    private fun scheduleOlympicPush(model: PushSilentMsgModel) {
        if (OlympicForegroundState.isResumed()) {
            showOlympicPush(model)
        } else {
            // Every queued model is kept, but only the last one is shown. For example, three
            // background pushes yield one dialog, for the third.
            pendingModels.add(model)
            if (!olympicPushScheduled) {
                olympicPushScheduled = true
                OlympicForegroundState.runWhenResumed {
                    showOlympicPush(CollectionUtils.last(pendingModels))
                    // After showing, the callback registers null in its own place.
                    OlympicForegroundState.runWhenResumed(null)
                    olympicPushScheduled = false
                }
            }
        }
    }

    private fun showOlympicPush(model: PushSilentMsgModel?) {
        // Reset here as well, because the immediate path runs without going through the callback.
        olympicPushScheduled = false
        Services.get(PushSilentCallback::class.java)?.also { dialog ->
            pendingModels.clear()
            model?.apply {
                val time = System.currentTimeMillis() / 1000
                // A missing silentInfo shows nothing, yet pendingModels has already been cleared.
                silentInfo ?: return
                // Times are in seconds. With showTime 1000 and a limit of 60, the dialog shows up
                // to time 1060; later pushes are only logged.
                if (time - silentInfo!!.showTime <= OlympicLocalCountController.timeControlSeconds) {
                    dialog.onStart()
                    dialog.onMessage(this)
                    dialog.onStop()
                } else {
                    LogFacade.warnMessage(TAG, "时间不在显示范围内 time:$time showTime:${silentInfo!!.showTime}")
                }
            }
        }
    }
}
