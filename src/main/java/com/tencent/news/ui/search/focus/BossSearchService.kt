/*
 * Registers a SearchTrackListener service whose onSearchReport passes category, action, label and
 * params unchanged to BossSearchHelper.reportSearch. Both the constructor and that method first
 * ask PatchRedirectCenter for a redirector under id 7293. When one is returned, the call and its
 * arguments go to it instead of the local body.
 */
package com.tencent.news.ui.search.focus

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.search.SearchTrackListener
import java.util.HashMap

@Service(service = SearchTrackListener::class)
class BossSearchService : SearchTrackListener {
    override fun onSearchReport(category: String, action: String, label: String, params: HashMap<String, String>) {
        val redirector = PatchRedirectCenter.getRedirector(7293, 2.toShort())
        if (redirector != null) {
            redirector.redirect(
                2.toShort(), this,
                category, action, label, params
            )
        } else {
            BossSearchHelper.reportSearch(category, action, label, params)
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(7293, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
