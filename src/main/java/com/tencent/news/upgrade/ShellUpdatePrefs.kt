/*
 * Reads and writes one boolean flag stored under "updateFromShell" in the "sp_config" shared
 * preferences. Both the flag getter and setUpdateFromShell go through prefs. Each accessor first
 * asks PatchRedirectCenter for a redirector under class id 34376 and its own index. It runs its
 * local preference code only when no redirector is returned.
 */
package com.tencent.news.upgrade

import android.content.SharedPreferences
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppUtil

object ShellUpdatePrefs {
    @JvmStatic
    val prefs: SharedPreferences
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34376, 3.toShort())
            return if (redirector != null) {
                redirector.redirect(3.toShort()) as SharedPreferences
            } else {
                // Nothing is cached here: every access to prefs, including the ones made by the
                // flag getter and setter, calls AppUtil.getSharedPreferences again.
                AppUtil.getSharedPreferences("sp_config", 0)
            }
        }

    @JvmStatic
    val isUpdateFromShell: Boolean
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34376, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort()) as Boolean
            } else {
                // A missing key reads as false, so the flag stays off until setUpdateFromShell has
                // stored a value.
                prefs.getBoolean("updateFromShell", false)
            }
        }

    @JvmStatic
    fun setUpdateFromShell(flag: Boolean) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34376, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), flag)
        } else {
            // apply() commits to memory at once and writes to disk asynchronously, so a read right
            // after this call already sees the new value.
            prefs.edit().also { it.putBoolean("updateFromShell", flag) }.apply()
        }
    }
}
