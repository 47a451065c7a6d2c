/*
 * Reads, writes and removes one string under the key "sp_key_plugin_bind_extinfo", opening the
 * preferences with mode 0. Each method first hands the call to a PatchRedirectCenter redirector
 * when one exists. Writes and removals use apply, which updates the in-memory preferences at once
 * and persists them later, so a read right after sees the new value.
 */
package com.tencent.news.redirect.cache

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppUtil

/**
 * Keeps the plugin bind ext info in the "sp_config" preferences.
 */
object PluginBindCache {

    /**
     * JvmStatic lets Java callers invoke these as static methods without going through the object
     * instance.
     */
    @JvmStatic
    fun getExtInfo(): String? {
        val redirector = PatchRedirectCenter.getRedirector(19687, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort()) as String?
        }
        // Returns an empty string, not null, when nothing has been stored.
        return AppUtil.getSharedPreferences("sp_config", 0)
            .getString("sp_key_plugin_bind_extinfo", "")
    }

    @JvmStatic
    fun clearExtInfo() {
        val redirector = PatchRedirectCenter.getRedirector(19687, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort())
            return
        }
        AppUtil.getSharedPreferences("sp_config", 0).edit().also {
            it.remove("sp_key_plugin_bind_extinfo")
            it.apply()
        }
    }

    @JvmStatic
    fun saveExtInfo(extInfo: String?) {
        val redirector = PatchRedirectCenter.getRedirector(19687, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), extInfo)
            return
        }
        // A null or empty argument is ignored rather than stored, so saving "" leaves any earlier
        // value in place; only clearExtInfo removes it.
        if (!extInfo.isNullOrEmpty()) {
            AppUtil.getSharedPreferences("sp_config", 0).edit().also { e ->
                e.putString("sp_key_plugin_bind_extinfo", extInfo)
                e.apply()
            }
        }
    }
}
