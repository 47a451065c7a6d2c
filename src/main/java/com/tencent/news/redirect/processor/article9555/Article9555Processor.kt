/*
 * Handles article_9555 links by reading their url query parameter and admitting it only if its
 * host has a hard-coded domain suffix or matches a remotely configured host list. A rejected url
 * ends the chain with error 403. An admitted url is wrapped in an Item and packed with browser
 * options. The request is then rewritten to the web detail scheme and handed to the ad stream
 * service, and only then does the chain continue.
 */
package com.tencent.news.redirect.processor.article9555

import android.content.Intent
import android.net.Uri
import com.tencent.news.ads.api.AdStreamController
import com.tencent.news.chain.Chain
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.web.api.WebBrowserParams
import kotlin.jvm.JvmStatic

@IntentProcessor(target = ["article_9555"])
class Article9555Processor : SchemeRedirectProcessor() {
    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        super.handleRequest(request, chain, intent)
        // The launching intent's data wins over the request uri, so parameters come from the link
        // that actually started the route.
        val uri = request.originIntent?.data ?: request.uri
        val url = uri.getQueryParameter("url")
        LogUtils.logInfo("redirect", "processor9555 url:$url")
        if (WhiteHostChecker.isWhiteHost(url)) {
            LogUtils.logInfo("redirect", "processor9555 after white host url:$url")
            openNewsDetail(request, url)
        } else {
            // A rejected or missing url reports error 403 and stops here.
            chain.error(RouterException(403, "activity not open"))
            return
        }
        // Runs only for allowed urls, so the chain does not continue after an error.
        chain.next(intent)
    }

    companion object WhiteHostChecker {

        @JvmStatic
        private fun isWhiteHost(url: String?): Boolean {
            if (url == null) {
                return false
            }
            val host = Uri.parse(url).host
            // For example, a host a.qq.com passes here, while a bare qq.com lacks the leading dot
            // and must appear in the remote list instead.
            if (host != null && host.endsWith(".qq.com")) {
                return true
            }
            // A null or empty remote list rejects every host that failed the suffix test.
            val hostList = RemoteValueConfig.getWhiteHostList() ?: return false

            if (hostList.isEmpty()) {
                return false
            }

            val it: Iterator<String> = hostList.iterator()
            while (it.hasNext()) {
                // hostMatches receives the full url, not the parsed host, and the first matching
                // entry ends the loop.
                if (StringUtil.hostMatches(url, it.next())) {
                    return true
                }
            }
            return false
        }
    }

    fun openNewsDetail(request: ComponentRequest, url: String?): Boolean {
        val item = Item()
        item.url = url
        item.articletype = "13"

        val intent = Intent()
        // The same bundle goes both into the new intent for the ad service and into the rewritten
        // request.
        val bundle = WebBrowserParams(
            disableGestureQuit = false,
            shareSupport = true,
            detailItem = item
        ).toBundle()
        intent.putExtras(bundle)
        request.setSchemeOverride("/newsdetail/web/item/detail")
            .putBoolean("is_active", true)
            .putSerializable("news_jump_target", NewsJumpTarget.ACTIVITY_PAGE)
            .putExtras(bundle)

        // With no AdStreamController registered nothing is opened, yet the method still returns
        // true, and handleRequest ignores the result either way.
        Services.instance().get(AdStreamController::class.java)?.openAdLink(request.context, url, item, intent)
        return true
    }
}
