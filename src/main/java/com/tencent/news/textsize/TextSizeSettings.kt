/*
 * Reads the user's text size from shared preferences, preferring the newer key and converting the
 * legacy key's value only when the newer one is unset.
 */
package com.tencent.news.textsize

import android.content.SharedPreferences
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object TextSizeSettings {
    init {
        PatchRedirectCenter.getRedirector(28542, 1)?.redirect(1, this)
    }

    @JvmStatic
    fun getTextSize(preferences: SharedPreferences): Int {
        // When a patch redirector is registered for this method, its result replaces the lookup
        // below.
        val iPatchRedirector = PatchRedirectCenter.getRedirector(28542, 2)
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect(2, preferences) as Int
        }
        // -1 marks the new key as unset. Only then is the legacy key read, with a default of 1, so
        // a fresh install yields convertTextSize(1) = 1.
        return preferences.getInt("setting_key_text_size_new", -1).let {
            if (it == -1) {
                convertTextSize(preferences.getInt("setting_key_text_size", 1))
            } else {
                it
            }
        }
    }

    // Maps the legacy text size setting onto the new size scale.
    fun convertTextSize(size: Int): Int {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(28542, 3)
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect(3, this, size) as Int
        }
        // Legacy 0, 2 and 3 become 0, 3 and 5. Any other value, including the default 1, becomes
        // 1.
        return when (size) {
            0 -> 0
            else -> if (size != 2) {
                if (size != 3) {
                    1
                } else {
                    5
                }
            } else {
                3
            }
        }
    }
}
