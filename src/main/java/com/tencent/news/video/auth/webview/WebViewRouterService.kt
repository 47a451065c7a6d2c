/*
 * Opens web pages through the app router and decides which URLs count as authorization pages.
 * gotoWebPage wraps plain URLs in a router jump link and passes the display flags. It opens a half
 * page when the view or qqnewsview query parameter is "half". isWebUrl reads remotely configured
 * lists: black-listed prefixes reject a URL, and otherwise a host suffix must match.
 */
package com.tencent.news.video.auth.webview

import android.content.Context
import android.net.Uri
import androidx.annotation.Px
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.video.web.WebPageRouter

@Service
class WebViewRouterService : WebPageRouter {

    override fun gotoWebPage(
        context: Context,
        url: String,
        @Px topPadding: Int,
        hideWebTitle: Boolean,
        isTransparent: Boolean
    ) {

        // If parsing throws, the page opens as a full page.
        val isHalfPage = runCatching {
            shouldOpenExternal(url)
        }.getOrDefault(false)

        RouterFacade.requestFromString(context, buildJumpUrl(url))
            .withBoolean("half_page", isHalfPage)
            .withInt("require_page_top_margin", topPadding)
            .withBoolean("hide_web_title", hideWebTitle)
            .withBoolean("is_transparent", isTransparent)
            .navigate()
    }

    /**
     * 校验config配置的链接校验特定url
     */
    override fun isWebUrl(url: String): Boolean {
        if (url.isBlank()) {
            return false
        }
        // A URL whose host cannot be read is rejected before any config is read.
        val host = StringUtil.getHost3(url) ?: return false
        val blackList = RDConfig.getStringList(
            "tva_url_black_list",
            listOf("https://film.video.qq.com/magic-act")
        )
        // The black list is matched as prefixes of the whole URL, so it overrides any host suffix
        // match.
        if (blackList.any { url.startsWith(it) }) {
            return false
        }
        val hostSuffixList = RDConfig.getStringList(
            "tva_url_host_suffix",
            listOf("film.video.qq.com", "film.qq.com", "staging.example")
        )
        // If the config gives an empty suffix list, every URL is rejected.
        if (hostSuffixList.isEmpty()) {
            return false
        }

        hostSuffixList.forEach {
            // This is a plain suffix test with no dot boundary, so the suffix b.example matches
            // both a.b.example and xb.example.
            if (host.endsWith(it)) {
                return true
            }
        }
        return false
    }

    override fun shouldOpenExternal(url: String): Boolean {
        return "half" == Uri.parse(url).getQueryParameter("view") || "half" == Uri.parse(url)
            .getQueryParameter("qqnewsview")
    }

    private fun buildJumpUrl(url: String): String {
        // A URL that already uses the app scheme is passed through trimmed. Any other URL is put
        // into a JSON object and percent-encoded as the jumpinfo parameter.
        if (!url.trim().startsWith("qqnews://")) {
            return "qqnews://article_9527?nm=NEWSJUMP_230&jumpinfo=" + Uri.encode("{\"url\":\"$url\"}")
        }
        return url.trim()
    }
}
