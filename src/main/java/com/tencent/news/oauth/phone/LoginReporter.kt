/*
 * Builds Properties for login and phone-binding analytics events and sends them through the
 * PropertyReporter service. Each report method puts its own fixed keys first and then merges the
 * caller's extra properties. An extra entry with the same key, such as "result" or "method",
 * therefore overrides the fixed value. The two build helpers create those extra sets from a server
 * result or a network error code.
 */
package com.tencent.news.oauth.phone

import com.tencent.news.oauth.phone.model.CommonResult
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.PropertyReporter
import com.tencent.renews.network.netstatus.NetStatusHelper
import java.util.Properties

object LoginReporter {
    fun reportPhoneBindEvent(success: Boolean, extProperties: Properties? = null) {
        val properties = Properties().apply {
            put("result", if (success) "success" else "fail")
            extProperties?.let { putAll(it) }
        }
        // If no PropertyReporter service is registered, the event is silently dropped.
        Services.get(PropertyReporter::class.java)
            ?.reportWithProps("phone_bind_event", properties)
    }

    fun reportLoginEvent(result: Boolean, type: String, extProperties: Properties? = null) {
        val properties = Properties().apply {
            put("result", if (result) "success" else "fail")
            put("method", type)
            extProperties?.let { putAll(it) }
        }
        Services.get(PropertyReporter::class.java)
            ?.reportWithProps("phone_login_event", properties)
    }

    fun reportLoginEventAll(pageName: String, type: String, props: Properties?) {
        val properties = Properties().apply {
            put("key_page_name", pageName)
            put("method", type)

            props?.let { putAll(it) }
        }
        Services.get(PropertyReporter::class.java)
            ?.reportWithProps("login_report_event_all", properties)
    }

    fun buildResultProperties(result: CommonResult?): Properties {
        val properties = Properties()
        // Properties extends Hashtable, which throws on null values, so a null result or a null
        // ret or info is left out.
        result?.ret?.let { properties["code"] = it }
        result?.info?.let { properties["msg"] = it }
        return properties
    }

    fun buildNetErrorProperties(errCode: Int?): Properties? {
        // When offline this returns null, so no code is attached; when connected, errCode 404
        // gives "net_404" and a null errCode gives "net_null".
        if (!NetStatusHelper.isConnected()) return null

        val prop = Properties()
        prop["code"] = "net_$errCode"
        return prop
    }
}
