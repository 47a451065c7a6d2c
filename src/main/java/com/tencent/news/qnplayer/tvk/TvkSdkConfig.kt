/*
 * Supplies the platform value and the appId for the TVK SDK, and either can be overridden by a
 * PatchRedirectCenter redirector under id 30501.
 */
package com.tencent.news.qnplayer.tvk

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr

object TvkSdkConfig {

    init {
        val redirector = PatchRedirectCenter.getRedirector(30501, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * TVK SDK 的 platform 值
     */
    @JvmStatic
    fun getPlatform(): String {
        val redirector = PatchRedirectCenter.getRedirector(30501, 2.toShort())
        return if (redirector != null) {
            // The redirector's result is cast with as String, so it must return a non-null String
            // or the cast throws.
            redirector.redirect(2.toShort()) as String
        } else TVKSDKMgr.getPlatform()
    }

    /**
     * 用于认证的 appId
     */
    @JvmStatic
    fun getAppId(): String {
        val redirector = PatchRedirectCenter.getRedirector(30501, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort()) as String
        } else "YOUR_APP_ID"
    }
}
