/*
 * Binds the target GUID to TPNS through XGPushManager.clearAndAppendAccount, unless
 * TPNSPushSwitchUtils.isOptTpns is on, in which case no bind is made. setGuid records the target
 * in currentGuid before binding. Each request carries a GuidBindCallback holding the GUID it sent.
 * On a success for a stale GUID, or on a failure, the callback rebinds whatever currentGuid is at
 * that moment. One retryCount, shared by every bind attempt including the first and never reset,
 * caps the process at 11 requests.
 */
package com.tencent.news.push

import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager
import com.tencent.news.log.LogFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.AppUtil

/**
 * TPNS帐号绑定类
 */
object TPNSGuidBinder {

    /**
     * 当前GUID
     */
    var currentGuid = ""
        private set

    /**
     * 绑定GUID重试次数
     */
    var retryCount = 0
        private set

    /**
     * GUID绑定结果回调
     */
    private class GuidBindCallback(private var guid: String) : XGIOperateCallback {
        override fun onSuccess(data: Any?, flag: Int) {
            // setGuid can change currentGuid while a request is pending, so a success only counts
            // when it matches the GUID this callback sent.
            if (guid == TPNSGuidBinder.currentGuid) {
                LogFacade.warnMessage("TPNSGuidBinder", "Bind Guid($guid) to TPNS Success!")
            } else {
                //如果绑定GUID和当前GUID不一致，则再次绑定当前GUID
                LogFacade.error("TPNSGuidBinder", "Bind Guid($guid) to TPNS, but Not Target Guid(${TPNSGuidBinder.currentGuid})! Retrying...")
                TPNSGuidBinder.bindGuid(TPNSGuidBinder.currentGuid)
            }
        }

        override fun onFail(data: Any?, errCode: Int, msg: String?) {
            //绑定失败后重试
            LogFacade.error("TPNSGuidBinder", "Bind GUID($guid) to TPNS Fail! Retrying...")
            // Example: after the first bind fails retryCount is 1; the rebind raises it to 2, and
            // the failure is reported with retry_times 2. Once a failure sees 11, nothing more is
            // sent or reported.
            if (TPNSGuidBinder.retryCount <= 10) {
                TPNSGuidBinder.bindGuid(TPNSGuidBinder.currentGuid)
                //上报重试
                TPNSGuidBinder.reportBindFailed(errCode, msg, TPNSGuidBinder.retryCount)
            }
        }
    }

    /**
     * 设置当前帐号
     */
    fun setGuid(guid: String) {
        currentGuid = guid
        //绑定GUID
        bindGuid(guid)
    }

    /**
     * 绑定GUID
     */
    private fun bindGuid(guid: String) {
        //优化开启时不单独绑定
        if (TPNSPushSwitchUtils.isOptTpns) return
        //开始绑定帐号
        val context = AppUtil.getGlobalApplication()
        // Attempts are counted only past the isOptTpns check, so skipped binds do not use up the
        // limit.
        if (checkRetryLimit(guid)) return
        LogFacade.warnMessage("TPNSGuidBinder", "Binding Guid($guid) to TPNS...")
        XGPushManager.clearAndAppendAccount(context, guid, GuidBindCallback(guid))
    }

    /**
     * 检查重试限制
     */
    private fun checkRetryLimit(guid: String): Boolean {
        //超过最大重试次数则不再绑定
        if (retryCount > 10) {
            LogFacade.error("TPNSGuidBinder", "Binding Guid($guid) Reach MAX_RETRY.")
            return true
        }
        retryCount++
        return false
    }

    /**
     * 上报绑定GUID异常
     */
    private fun reportBindFailed(errCode: Int, errMsg: String?, retryCount: Int) {
        BeaconEventBuilder("tpns_bind_failed")
            .put2("err_code", errCode)
            .put2("err_msg", errMsg ?: "")
            .put2("retry_times", retryCount)
            .report()
    }
}
