/*
 * Reports whether a Configuration is in a magic-window display mode by searching its toString()
 * text for any of three fixed marker substrings. A null configuration counts as not in that mode.
 */
package com.tencent.news.ui.slidingout

import android.content.res.Configuration
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object MagicWindowChecker {
    @JvmStatic
    fun isInMagicWindowMode(configuration: Configuration?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(31047, 1.toShort())
        return if (redirector != null) {
            redirector.redirect(
                (1.toShort()),
                (configuration)
            ) as Boolean
        } else {
            if (configuration == null) {
                return false
            }
            // This matches on the text form of Configuration rather than reading a field; any
            // occurrence of one marker anywhere in the string yields true.
            val configurationStr = configuration.toString()
            (configurationStr.contains("hwMultiwindow-magic") ||
                configurationStr.contains("hw-magic-windows") ||
                configurationStr.contains("oplus-magic-windows"))
        }
    }
}
