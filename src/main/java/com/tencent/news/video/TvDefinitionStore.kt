/*
 * Stores the TV-video definition string under the preference key "def_tv_video" as the TextHolder
 * text property. Both accessors hand the call to a PatchRedirectCenter redirector when one exists,
 * which bypasses the preferences.
 */
package com.tencent.news.video

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnplayer.TextHolder

internal object TvDefinitionStore : TextHolder {
    init {
        val redirector = PatchRedirectCenter.getRedirector(17439, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override var text: String?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17439, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as String?
            }
            // If nothing has been saved, the current DefinitionExp.getDefinition() is used as the
            // default, so the fallback can change at runtime.
            return getPrefs().getString("def_tv_video", DefinitionExp.getDefinition())
        }
        set(definition: String?) {
            val redirector = PatchRedirectCenter.getRedirector(17439, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, definition)
                return
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read that follows already sees the new value.
            getPrefs().edit().putString("def_tv_video", definition).apply()
        }
}
