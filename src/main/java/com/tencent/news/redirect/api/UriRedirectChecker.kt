/*
 * Declares a router API that decides whether a possibly null Uri should be redirected.
 */
package com.tencent.news.redirect.api

import android.net.Uri
import com.tencent.news.qnrouter.annotation.Api

@Api
interface UriRedirectChecker {
    fun shouldRedirect(uri: Uri?): Boolean
}
