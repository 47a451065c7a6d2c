/*
 * Implements the redirect-tracking service by forwarding each redirect report to the detail-page
 * preloader and by running startup initialization from a context. The two overrides share no state
 * and need no call order.
 */
package com.tencent.news.managers.jump

import android.content.Context
import com.tencent.news.module.webdetails.webpage.datamanager.DetailPagePreloader
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.redirect.api.RedirectTracker
import com.tencent.news.startup.StartupUtils

@Service
class NewsJumpService : RedirectTracker {

    override fun reportRedirect(type: Int, originUrl: String?, jsonStr: String?, url: String?, cookie: String?, channelId: String?, redirectCount: Int, redirectPageId: String?, userId: String?, refer: String?, refUrl: String?, exitReason: String?) {
        // The type argument is not forwarded; 2 is passed in its place. A null channelId becomes
        // the string "null" through toString().
        DetailPagePreloader.getInstance().preloadPage(2, originUrl, jsonStr, url, cookie, channelId.toString(), redirectCount, redirectPageId, userId, refer, refUrl, exitReason)
    }

    override fun init(context: Context) {
        StartupUtils.launchInitIfRequired(context)
    }
}
