/*
 * Declares a router API that resolves a redirect URL from an intent, optionally with a separate
 * Uri; either method may return null.
 */
package com.tencent.news.redirect.api

import android.content.Intent
import android.net.Uri
import com.tencent.news.qnrouter.annotation.Api

@Api
interface IntentRedirectResolver {
    fun getRedirectUrl(intent: Intent): String?
    fun getRedirectUrlForUri(intent: Intent, uri: Uri?): String?
}
