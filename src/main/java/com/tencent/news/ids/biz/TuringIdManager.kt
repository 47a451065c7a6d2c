/*
 * Initializes the Turing SDK with a privacy-authorization check, requests an ID ticket and a DID,
 * saves the returned taid and aid in TuringIdStore, and posts the ticket and DID to the
 * report_service/turing_ticket endpoint. initAsync picks the thread, and initSync runs the
 * sequence in order: SDK setup, then ticket, then DID, then report.
 */
package com.tencent.news.ids.biz

import android.app.Application
import androidx.annotation.WorkerThread
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.system.BeaconReporter
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.constants.UrlConstants
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.turingfd.sdk.base.q2
import com.tencent.turingfd.sdk.base.r2
import com.tencent.turingfd.sdk.base.s2

/**
 * 提供获取图灵id和图灵did的方法
 *
 */
object TuringIdManager {

    /**
     * 是否已获得隐私授权
     */
    private fun isAuthorized(application: Application): Boolean {
        // Throws IllegalArgumentException if PrivacyService is not an interface.
        require(PrivacyService::class.java.isInterface) { "receiver must be interface" }
        // A missing privacy service counts as not authorized.
        return Services.get(PrivacyService::class.java, "_default_impl_", null)?.hasAuthority(application) ?: false
    }

    /**
     * 请求图灵id凭据
     */
    private fun requestTicket(application: Application): String? {
        val turingIdResult = q2.ʻ(application)
        // A null result or a non-zero error code yields a null ticket and leaves the stored IDs
        // untouched.
        if (turingIdResult == null || 0 != turingIdResult.errorCode) {
            return null
        }

        // TuringIdStore ignores empty values, so an empty ID here keeps the earlier stored one.
        TuringIdStore.taid = turingIdResult.ʻ()
        TuringIdStore.aid = turingIdResult.ʼ()

        LogUtils.logInfo(
            "TuringIdManager",
            "图灵盾id票据更新：taid=${TuringIdStore.taid}，oaid=${TuringIdStore.aid}"
        )

        return turingIdResult.openIdTicket
    }

    /**
     * 请求图灵did
     */
    private fun requestTuringDid(application: Application): String? {
        val result = r2.ʻ(application)
        if (result == null || 0L != result.errorCode) {
            return null
        }
        return result.ʻ()
    }

    fun initAsync(application: Application) {
        // In the main process the work runs as a pooled background task; in any other process it
        // runs on the caller's thread, which should then be a worker thread.
        if (ProcessStatus.isMainProcess()) {
            TaskDispatcher.postToUiPool(TuringIdInitTask(application))
        } else {
            initSync(application)
        }
    }

    @WorkerThread
    fun initSync(application: Application) {
        application.run {
            // Any exception in this block is caught and dropped, so setup failures are silent.
            runCatching {
                val initResult = s2.ʿ(this, { isAuthorized(this) }).run {
                    ˊ(108878).ˈˈ(BeaconReporter.getInstance().qimei).ˈ().ˆ()
                }
                // The ticket and DID are requested only when SDK setup returns 0, and the report
                // is sent even if both come back null.
                if (0 == initResult) {
                    val turingTicket = requestTicket(this)
                    reportTicket(requestTuringDid(this), turingTicket)
                }
            }
        }
    }

    /**
     * 上报图灵盾id票据到服务端
     */
    private fun reportTicket(
        turingDid: String?,
        turingTicket: String?
    ) {
        // Null ticket or DID values are sent as empty strings.
        TNRequest.PostRequest<Any>(UrlConstants.readHostUrl + "report_service/turing_ticket")
            .addBodyParam("turing_did", StringUtil.nullToEmpty(turingDid))
            .addBodyParam("turing_ticket", StringUtil.nullToEmpty(turingTicket))
            .submit()
    }

    private class TuringIdInitTask(val application: Application) : NamedPriorityTask("TuringIdManager-init()") {
        override fun run() {
            initSync(application)
        }
    }
}
