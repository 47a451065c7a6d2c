/*
 * Stores one live-video definition string under the preference key "def_live_video" and exposes it
 * as the TextHolder text property. Both accessors first ask PatchRedirectCenter for a redirector,
 * and when one exists they hand the call to it and skip the preference access.
 */
package com.tencent.news.video

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnplayer.TextHolder

internal object LiveDefinitionStore : TextHolder {
    init {
        val redirector = PatchRedirectCenter.getRedirector(17401, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override var text: String?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17401, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as String?
            }
            // Falls back to an empty string when the key is absent.
            return getPrefs().getString("def_live_video", "")
        }
        set(definition: String?) {
            val redirector = PatchRedirectCenter.getRedirector(17401, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, definition)
                return
            }
            getPrefs().edit().putString("def_live_video", definition).apply()
        }
}
