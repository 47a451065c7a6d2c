/*
 * Stores which Midas environment to use as a string in the sp_config shared preferences under the
 * sp_midas_env_type key. Reads fall back to release when nothing is stored, and writes accept only
 * release or test.
 */
package com.tencent.midas

import android.content.SharedPreferences
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppUtil

/**
 * getString returns release only when the key is absent.
 */
fun getMidasCurrentEvn(): String? {
    val redirector = PatchRedirectCenter.getRedirector(25434, 2.toShort())
    return if (redirector != null) redirector.redirect(2.toShort()) as String?
    else getSp().getString("sp_midas_env_type", "release")
}

private fun getSp(): SharedPreferences {
    val redirector = PatchRedirectCenter.getRedirector(25434, 3.toShort())
    return if (redirector != null) redirector.redirect(3.toShort()) as SharedPreferences
    else AppUtil.getSharedPreferences("sp_config", 0)
}

fun setMidasCurrentEnv(envType: String?) {
    val redirector = PatchRedirectCenter.getRedirector(25434, 1.toShort())
    if (redirector != null) {
        redirector.redirect(1.toShort(), envType)
        return
    }
    getSp().edit().let {
        // The match ignores case, but the value is stored as given: Test is saved as Test, while
        // prod or null becomes release.
        if ("release".equals(envType, ignoreCase = true) || "test".equals(envType, ignoreCase = true)) {
            it.putString("sp_midas_env_type", envType)
        } else {
            it.putString("sp_midas_env_type", "release")
        }
    }.apply()
}
