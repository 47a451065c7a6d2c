/*
 * Registers a UriRedirectChecker service that says a uri should redirect exactly when
 * CooperatorAppResolver.findMatchingApp finds a non-null match for it.
 */
package com.tencent.news.redirect.impl

import android.net.Uri
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.redirect.api.UriRedirectChecker
import com.tencent.news.redirect.utils.CooperatorAppResolver

@Service(service = UriRedirectChecker::class)
class RedirectImpl : UriRedirectChecker {

    override fun shouldRedirect(uri: Uri?) = CooperatorAppResolver.findMatchingApp(uri) != null
}
