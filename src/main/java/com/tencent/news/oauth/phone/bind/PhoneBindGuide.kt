/*
 * Decides whether to open one of two account-binding guides, gated by remote config, the main
 * account type and which accounts are already bound. Both guides share one show counter per suid
 * in sp_phone_login, and each display increments it, so after one display for a suid both guides
 * are refused.
 */
package com.tencent.news.oauth.phone.bind

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.oauth.MainAccountHelper
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.phone.controller.PhoneTokenHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig

object PhoneBindGuide {

    private val sharedPrefs: SharedPreferences = AppUtil.getSharedPreferences("sp_phone_login", Context.MODE_PRIVATE)

    private var guideShown = false

    fun shouldShowGuide(): Boolean {

        // Example: a stored count of 0 with guideShown false allows a guide, and after one
        // increment the count is 1, so it is refused.
        return getGuideShowTimes() < 1 && !guideShown
    }

    fun getGuideShowTimes(): Int {
        val suid = SuidFetcher.getInstance().getSuid()
        return sharedPrefs.getInt("phone_bind_guide_show_time$suid", 0)
    }

    fun hasPhoneNumber(): Boolean {
        // A null or empty token or nick counts as no phone number.
        return PhoneTokenHolder.getLastToken()?.let { it.length > 0 } == true ||
            BindAccountHelper.getPhoneBindNick()?.let { it.length > 0 } == true
    }

    fun increaseGuideShowTimes() {
        val suid = SuidFetcher.getInstance().getSuid()
        val key = "phone_bind_guide_show_time$suid"
        // maxOf makes the stored count at least 1 after any call, even if the old value was
        // negative.
        sharedPrefs.edit().putInt(key, maxOf(getGuideShowTimes() + 1, 1)).apply()
    }

    fun showOtherAccountGuide(context: Context?) {
        // Defaults to enabled when the remote value is absent.
        val isEnabled = RemoteValueConfig.getRemoteInt("show_bind_other_account_guide", 1) == 1
        val isValid = ClientExpHelper.isLoginGuideFromPhoneEnabled()
        if (isEnabled && isValid) {
            if (!MainAccountHelper.isPhoneMainAccount() || BindAccountHelper.hasBound(0) || BindAccountHelper.hasBound(1)) {
                return
            }
            if (!shouldShowGuide()) {
                return
            }
            // With a null context nothing opens and the counter is not changed.
            context?.let {
                RouterFacade.requestFromString(it, "/bind/qq/wx/page").start()
                increaseGuideShowTimes()
            }
        }
    }

    fun showPhoneBindGuide(context: Context?) {

        // Defaults to 0, so this guide stays off unless remote config sets it to 1.
        val isEnabled = RemoteValueConfig.getRemoteInt("show_bind_phone_guide", 0) == 1
        if (!isEnabled) {
            return
        }

        if (BindAccountHelper.hasBound(6)) {
            return
        }

        if (!MainAccountHelper.isWxOrQqMainAccount()) {
            return
        }

        if (!shouldShowGuide()) {
            return
        }

        if (!hasPhoneNumber()) {
            // Without a phone number, a phone login is requested instead and the counter is not
            // incremented, so a later call can still show the guide.
            BindAccountHelper.logBind("getPhoneNum when guide")
            PhoneTokenHolder.requestPhoneLogin(null)
        } else {
            context?.let {
                BindAccountHelper.logBind("show phone bind guide")
                BindAccountHelper.doBindLogin(it, 1048576)
                guideShown = true
                increaseGuideShowTimes()
            }
        }
    }
}
