/*
 * Implements FlexPageApi as a router service. One method appends query parameters to the sign H5
 * URL from FlexHelper. The other builds a WebBrowserIntent for a URL and tags it with a page type.
 */
package com.tencent.news.user.growth.flex

import android.content.Context
import android.content.Intent
import com.tencent.news.managers.jump.JumpHelper
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.growth.flex.api.FlexPageApi
import com.tencent.news.webview.utils.WebBrowserIntent

@Service(service = FlexPageApi::class)
class FlexPageServiceImpl :
        FlexPageApi {
    override fun buildSchemeUrl(map: Map<String, String>?): String {
        // The map entries become query parameters on the URL from FlexHelper.getSignH5Url(); a
        // null map goes straight to JumpHelper.
        return JumpHelper.appendQueryParams(map, FlexHelper.getSignH5Url())
    }

    override fun createFlexPageIntent(
        context: Context?,
        url: String,
        isBackToMain: Boolean,
        from: String?
    ): Intent {
        // Sharing is switched off, the title bar gets an empty title, and isBackToMain is
        // forwarded unchanged.
        val intent = WebBrowserIntent.Builder(context)
            .url(url)
            .shareSupported(false)
            .titleBarTitle("")
            .schemeFrom("FlexPage")
            .isBackToMain(isBackToMain)
            .build()
        // Only the exact string "fromCell" selects "jifen"; any other value, null included, yields
        // "sign".
        if (from == "fromCell") {
            intent.putExtra("ActivityPageTypeKey", "jifen")
        } else {
            intent.putExtra("ActivityPageTypeKey", "sign")
        }
        return intent
    }
}
