/*
 * Wraps the system cookie manager and the X5 SDK cookie manager so that each write, clear, flush
 * or accept setting reaches both stores. Reads try the X5 store first and fall back to the system
 * store. In that fallback case, the lookup is reported through the privacy service as a JSON
 * record. The static helpers act only on the system manager.
 */
package com.tencent.news.webview.api

import android.webkit.CookieManager
import com.tencent.news.privacy.api.PrivacyItemCodes
import com.tencent.news.privacy.api.model.PrivacyInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.GsonUtils
import com.tencent.smtt.sdk.ValueCallback

class QNCookieManager(
    var sysCookieMgr: CookieManager,
    var x5CookieManager: com.tencent.smtt.sdk.CookieManager
) {

    companion object {
        @JvmStatic
        fun allowFileSchemeCookies(): Boolean {
            return CookieManager.allowFileSchemeCookies()
        }

        @JvmStatic
        fun getInstance(): QNCookieManager {
            // Builds a new wrapper on each call around whatever the two getInstance calls return.
            return QNCookieManager(
                CookieManager.getInstance(),
                com.tencent.smtt.sdk.CookieManager.getInstance()
            )
        }

        @JvmStatic
        fun setAcceptFileSchemeCookies(accept: Boolean) {
            CookieManager.setAcceptFileSchemeCookies(accept)
        }
    }

    /**
     * Sends the domain and cookie joined as one "domain=cookie" string, e.g. a.com=k=v, inside a
     * PrivacyInfo serialized with GsonUtils.
     */
    private fun reportPrivacyInfo(domain: String?, cookie: String?) {
        Services.callMayNull(PrivacyService::class.java) {
            it.setPolicyVersion(
                GsonUtils.toJson8(
                    PrivacyInfo(
                        "C1-3",
                        "C1-3-1", "$domain=$cookie",
                        PrivacyItemCodes.csThreeCodes,
                        PrivacyItemCodes.csThreeAltCodes
                    )
                )
            )
        }
    }

    fun flush() {
        sysCookieMgr.flush()
        x5CookieManager.flush()
    }

    fun getCookie(domain: String): String? {
        var cookieStr = x5CookieManager.getCookie(domain)
        // Only a null X5 result triggers the system lookup and the privacy report.
        if (cookieStr == null) {
            cookieStr = sysCookieMgr.getCookie(domain)
            //privacy
            reportPrivacyInfo(domain, cookieStr)
        }
        return cookieStr
    }

    fun removeAllCookie() {
        sysCookieMgr.removeAllCookie()
        x5CookieManager.removeAllCookie()
    }

    fun setAcceptCookie(accept: Boolean) {
        sysCookieMgr.setAcceptCookie(accept)
        x5CookieManager.setAcceptCookie(accept)
    }

    fun setCookie(url: String, value: String) {
        sysCookieMgr.setCookie(url, value)
        x5CookieManager.setCookie(url, value)
    }

    /**
     * The callback is handed to both managers, so it can receive two results, one from each store.
     */
    fun setCookie(url: String, value: String, callback: ValueCallback<Boolean?>?) {

        sysCookieMgr.setCookie(url, value) { value ->
            callback?.onReceiveValue(value)
        }

        x5CookieManager.setCookie(url, value) { value ->
            callback?.onReceiveValue(value)
        }
    }
}
