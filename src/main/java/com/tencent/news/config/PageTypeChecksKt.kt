package com.tencent.news.config

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Null never matches, so a missing page type gives false rather than throwing.
 */
fun String?.isType116(): Boolean {
    val pageType = this
    val redirector = PatchRedirectCenter.getRedirector(36723, 2)
    return if (redirector != null) {
        redirector.redirect(2, pageType) as Boolean
    } else {
        pageType == "116"
    }
}

/**
 * Compares the whole string, so values with spaces or padding around them do not match.
 */
fun String?.isType121(): Boolean {
    val pageType = this
    val redirector = PatchRedirectCenter.getRedirector(36723, 3)
    return if (redirector != null) {
        redirector.redirect(3, pageType) as Boolean
    } else {
        pageType == "121"
    }
}

/**
 * True for exactly two codes, and null gives false.
 */
fun String?.isType201Or501(): Boolean {
    val pageType = this
    val redirector = PatchRedirectCenter.getRedirector(36723, 1)
    return if (redirector != null) {
        redirector.redirect(1, pageType) as Boolean
    } else {
        pageType == "201" || pageType == "501"
    }
}
