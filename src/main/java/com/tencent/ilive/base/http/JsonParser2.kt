/*
 * Shares one Gson instance, built with complex map key serialization, to turn JSON text into typed
 * objects. fromJson reports malformed JSON by logging it and returning null instead of throwing.
 */
package com.tencent.ilive.base.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Each body first asks the hot-patch center for a redirector and lets it take over when one is registered.
object JsonParser2 {
    @JvmField
    val GSON: Gson

    @JvmField
    val TAG: String = "Parser"

    init {
        val redirector = PatchRedirectCenter.getRedirector(36433, 3)
        if (redirector != null) {
            redirector.redirect(3)
        }
        // GSON is assigned after the redirector call whether or not one exists, so a redirector
        // cannot leave it unset.
        GSON = GsonBuilder().enableComplexMapKeySerialization().create()
    }

    @JvmStatic
    public fun <T> fromJson(str: String?, cls: Class<T>): T? {
        val redirector = PatchRedirectCenter.getRedirector(36433, 2)
        if (redirector != null) {
            return (redirector.redirect(2, str, cls) as T)
        }

        try {
            // A null str makes Gson return null without throwing, so callers must handle null in
            // both the failure and the no-input case.
            return GSON.fromJson(str, cls)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            Logger2.error(TAG, "parse json error: " + e.message)
            return null
        }
    }
}
