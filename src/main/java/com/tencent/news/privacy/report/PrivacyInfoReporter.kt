/*
 * Turns privacy collection data into JSON and hands each record to ReportPolymeriseController for
 * queued reporting. Direct records go through unchanged. Sensitive API calls are looked up by code
 * in a fixed table that supplies their type, scenes and reasons.
 */
package com.tencent.news.privacy.report

import com.tencent.news.log.LogFacade
import com.tencent.news.privacy.api.PrivacyItemCodes
import com.tencent.news.privacy.api.model.PrivacyInfo
import com.tencent.news.utils.GsonUtils
import kotlin.jvm.JvmStatic

object PrivacyInfoReporter {
    /**
     * 上报隐私收集点信息
     */
    @JvmStatic
    fun reportInfo(info: PrivacyInfo) {
        val json = GsonUtils.toJson(info)
        ReportPolymeriseController.enqueueReport(json)
    }

    /**
     * 记录敏感api调用
     */
    @JvmStatic
    fun recordSensitiveApiCall(api: String, time: String) {
        // Unknown codes are logged and dropped, so nothing is queued; a new code has to be added
        // to sensitiveApis first.
        val sapi = sensitiveApis[api]
        if(sapi == null){
            LogFacade.e("PrivacyInfoReporter","recordSensitiveApiCall, unknown type $api, ignore")
            return
        }
        // The API code becomes the name and the call time becomes the value; count and event time
        // take the PrivacyInfo defaults, so "C2-1-1" yields type "C2-1".
        val json = GsonUtils.toJson(PrivacyInfo(sapi.type, api, time, sapi.scenes, sapi.reasons))
        ReportPolymeriseController.enqueueReport(json)

    }
    private val sensitiveApis = linkedMapOf(
        "C2-1-4" to SensitiveApi("C2-1", PrivacyItemCodes.cs214Codes, PrivacyItemCodes.cr214Codes),
        "C2-1-1" to SensitiveApi("C2-1", PrivacyItemCodes.cs21Codes, PrivacyItemCodes.cr21Codes),
        "B1-5-1" to SensitiveApi("B1-5", PrivacyItemCodes.bsPrimaryCodes, PrivacyItemCodes.brPrimaryCodes)
    )

    /**
     *敏感api信息单元
     */
    private class SensitiveApi constructor(
        /**类型*/
        val type: String,
        /**场景*/
        val scenes: Array<String>,
        /**理由和目的*/
        val reasons: Array<String>,
    )
}
