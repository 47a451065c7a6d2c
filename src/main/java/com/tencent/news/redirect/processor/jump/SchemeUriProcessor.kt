/*
 * Opens pages for a handful of named scheme types. `dispatch` lowercases `type` and picks an
 * opener; an unknown or null type returns false. Most openers fill the shared request and call
 * `callback.onSuccess(null)` right away. The reader path instead adds a `PluginRouteInterceptor`
 * to the chain and waits: `ReaderSchemeCallback` fills the request once interception finishes and
 * forwards the result to this processor's `callback`. The companion resolves scheme_from and fills
 * the search page request, so `dispatchText` can open search without a processor instance.
 */
package com.tencent.news.redirect.processor.jump

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.interceptor.PluginRouteInterceptor
import com.tencent.news.ui.debug.ServerEnvironment
import com.tencent.news.utils.theme.ThemeSettingsHelper
import java.util.Locale

class SchemeUriProcessor {
  private var request: ComponentRequest
  private var chain: Chain<Intent>
  private var uri: Uri
  private var type: String? = null
  /**
   * Also read by `ReaderSchemeCallback`, which completes the reader path through it.
   */
  private var callback: ChainCallback<Intent>

  constructor(request: ComponentRequest, chain: Chain<Intent>, uri: Uri, type: String? , callback: ChainCallback<Intent>) {
    this.request = request
    this.chain = chain
    this.uri = uri
    this.type = type
    this.callback = callback
  }

  companion object SchemeHelper {
    /**
     * Uses rawUri unless it is null, empty or "other"; for example, rawUri "other" with no
     * scheme_from query gives "scheme".
     */
    private fun getSchemeFrom(request: ComponentRequest): String? {
        return if (!request.rawUri.isNullOrEmpty() && !TextUtils.equals(request.rawUri, "other")) {
            request.rawUri
        } else {
            getSchemeFromQuery(request)
        }
    }

    /**
     * A blank value such as "  " counts as missing and falls back to "scheme".
     */
    fun getSchemeFromQuery(request: ComponentRequest): String? {
        val schemeFrom = request.uri.getQueryParameter("scheme_from")
        if (!schemeFrom.isNullOrBlank()) {
            return request.uri.getQueryParameter("scheme_from")
        }
        return "scheme"
    }

    /**
     * Text shared into the app (ACTION_SEND) opens the search page with that text, put into
     * [format] when one is given; blank text opens nothing.
     */
    fun dispatchText(request: ComponentRequest, content: String, format: String?): Boolean {
        if (content.isBlank()) {
            return false
        }
        // With format "%s news" and content "x" the query becomes "x news"; a format needing more
        // arguments throws `MissingFormatArgumentException`.
        return openSearchPage(request, if (format == null) content else String.format(format, content), null)
    }

    /**
     * Writes the same resolved source under both launchSearchFrom and scheme_from, and clears
     * activities above the search page. It always returns true and signals no callback;
     * `openSearch` does that itself.
     */
    fun openSearchPage(request: ComponentRequest, unsafeQuery: String, tabId: String?): Boolean {
        val schemeFrom = getSchemeFrom(request)
        request.putString("news_search_query", unsafeQuery)
            .putString("com.tencent.news.launchSearchFrom", schemeFrom)
            .putString("scheme_search_tab_id", tabId)
            .putString("scheme_from", schemeFrom)
            .putSerializable("news_jump_target", NewsJumpTarget.NEWS_SEARCH)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .setSchemeOverride("/search/detail")
        return true
    }
  }

  /**
   * A missing parameter and any exception from parsing both become "", so callers never get null.
   */
  private fun getQueryParam(uri: Uri, param: String): String {
    return try {
      uri.getQueryParameter(param).orEmpty()
    } catch (e: Exception) {
      ""
    }
  }

  /**
   * Lowercasing with the default locale lets "Reader" match "reader".
   */
  fun dispatch(): Boolean {
    val openScheme = type?.lowercase(Locale.getDefault())
    if (openScheme != null) {
      when (openScheme) {
        "reader" -> return openReader(request, uri)
        "news_game_recommend" -> return openHotGames(request, uri)
        "news_topic_qa" -> return openTopicPage(request, uri)
        "news_search" -> return openSearch(request, uri)
        "news_offline" -> { chain.error(RouterException(200, "offline"))
            return true
        }
      }
    }
    return false
  }

  private fun openTopicPage(request: ComponentRequest, uri: Uri): Boolean {
    val schemeFrom = SchemeHelper.getSchemeFrom(request)
    val chlid = request.extras.getString("chl_id")
    val eventId = getQueryParam(uri, "eventId")
    val topicId = getQueryParam(uri, "topic_id")
    val topicName = getQueryParam(uri, "tpName")
    val pageName = getQueryParam(uri, "navTitle")

    // The page is routed to "/shell" with a routingKey; missing query values are stored as "".
    request.setSchemeOverride("/shell")
        .putString("topic_id", topicId)
        .putString("topic_name", topicName)
        .putString("event_id", eventId)
        .putString("com.tencent.news.newsdetail", pageName)
        .putString("scheme_from", schemeFrom)
        .putString("com.tencent_news_detail_chlid", chlid)
        .putString("routingKey", "/checker/detail_page")
    callback.onSuccess(null)
    return true
  }

  private fun openHotGames(request: ComponentRequest, uri: Uri): Boolean {
    val item = Item()
    // Any environment value other than 2 gets the first URL, which carries an extra tag parameter;
    // 2 gets the second.
    if (ServerEnvironment.getEnvironment() != 2) {
      item.url = ThemeSettingsHelper.getInstance()
          .appendNightModeParam("https://games.example/m/news/hotgames.htm?ADTAG=news.wd.yx")
    } else {
      item.url = ThemeSettingsHelper.getInstance()
          .appendNightModeParam("https://test.games.example/m/news/hotgames.htm")
    }
    // scheme_from is taken from rawUri as is, without the `getSchemeFrom` fallbacks, so it may be
    // null.
    request
        .putParcelable("com.tencent.news.detail", item)
        .putBoolean("if_from_user_center", false)  // 是否是从个人中心跳转
        .putString("scheme_from", request.rawUri)
        .putSerializable("news_jump_target", NewsJumpTarget.NEWS_GAME_RECOMMEND)
        .setSchemeOverride("/newsdetail/web/item/detail")

    callback.onSuccess(null)
    return true
  }

  fun openReader(request: ComponentRequest, uri: Uri): Boolean {
    // Falls back to "reader_share" only for a null or empty rawUri; unlike `getSchemeFrom`,
    // "other" is kept.
    val schemeFrom = if (request.rawUri.isNullOrEmpty()) "reader_share" else request.rawUri
    request
        .putString("tn_plugin", "com.qqreader.qqnews")
        .putString("com.tencent_news_detail_chlid", "news_news_reading")
        .also { chain.interceptWith(PluginRouteInterceptor(), null, ReaderSchemeCallback(request, schemeFrom, uri, this)) }
    return true
  }

  fun openSearch(request: ComponentRequest, uri: Uri): Boolean {
    val unsafeQuery = getQueryParam(uri, "search_keyword")
    val searchTabId = getQueryParam(uri, "search_tab_id")
    val isOpenCloud = SchemeHelper.openSearchPage(request, unsafeQuery, searchTabId)
    callback.onSuccess(null)
    // Always true, since `openSearchPage` never returns false.
    return isOpenCloud
  }
  /**
   * 插件拦截完成后跳转阅读器的回调
   */
  internal class ReaderSchemeCallback(private val request: ComponentRequest,
                                      private val schemeFrom: String?, private val uri: Uri, private val processor: SchemeUriProcessor) : ChainCallback<Intent> {
     override fun onSuccess(intent: Intent?) {
        // Runs only after plugin interception succeeds, so the reader scheme is set on the request
        // only then.
        sendReaderSchema(intent)
    }

      override fun onError(e: Throwable?) {
        // Plugin failure reaches the original caller without the reader scheme being applied.
        processor.callback.onError(e)
      }


      private fun sendReaderSchema(intent: Intent?) {
        request
          .setSchemeOverride("com.qqreader.qqnews.schema")
          .putString("schemefrom", schemeFrom)
          .putString("scheme_from", schemeFrom)
          //具体的跳转数据
          .putString("jumpdata", uri.toString())
          .putSerializable("news_jump_target", NewsJumpTarget.QQREADER)
        // Passes on the Intent produced by interception rather than null.
        processor.callback.onSuccess(intent)
      }
    }
}
