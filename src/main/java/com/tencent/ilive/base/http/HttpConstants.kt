/*
 * Holds a mutable base URL for HTTP calls, copied from UrlConstants.readHostUrl at class load,
 * before the init block lets any redirector run.
 */
package com.tencent.ilive.base.http

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

import com.tencent.news.constants.UrlConstants

object HttpConstants {
    @JvmField
    var BASE_URL: String = UrlConstants.readHostUrl

    // Lets a registered hot-patch redirector take over initialization.
    init {
        val redirector = PatchRedirectCenter.getRedirector(36432, 2)
        if (redirector != null) {
            redirector.redirect(2)
        }
    }
}
