/*
 * Empty SearchApiMarker service. Its only behavior is that construction hands itself to a
 * PatchRedirectCenter redirector under id 7294 when one exists.
 */
package com.tencent.news.ui.search.focus.impl

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.search.api.SearchApiMarker

@Service
class SearchApiImpl : SearchApiMarker {
    init {
        val redirector = PatchRedirectCenter.getRedirector(7294, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
