/*
 * Answers WebView resource requests for a detail page from local or cached sources before the
 * default loader runs. shouldInterceptRequest turns the request into a URL, and
 * handleWebResourceRequest picks a loader by case-insensitive substring match. Each loader reads
 * its files through resLoader into a WebResourceResponse with a fixed MIME type. A URL that no
 * loader claims goes to updated mobile CSS when it carries MOB_CSS_FLAG, and otherwise to
 * nextWork. Image streams are kept until onDestroy releases them, setModules adds day-mode CSS
 * modules, and isNightMode chooses day or night stylesheets from the view's skin state.
 */
package com.tencent.news.webview

import android.annotation.TargetApi
import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Build
import android.view.View
import com.tencent.news.detail.interfaces.DetailResourceInterceptor
import com.tencent.news.extension.isTrue
import com.tencent.news.font.api.FontService
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.NewsContextTextVersion
import com.tencent.news.module.webdetails.webpage.viewmanager.WebPageViewManager
import com.tencent.news.newsdetail.resources.BaseResourceProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.skin.core.isForceDayMode
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.theme.ThemeSettingsHelper
import com.tencent.news.webview.utils.WebViewResUpdateHelper
import com.tencent.news.webview.webviewclient.IWebResourceLoader
import com.tencent.news.webview.webviewclient.NewsWebViewConstant
import com.tencent.news.webview.webviewclient.WebResourceLoaderAdapt
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

private const val TAG = "NewsDetailResourceInter"

/**
 * resLoader defaults to WebResourceLoaderAdapt, and JvmOverloads lets Java callers leave it out.
 */
class NewsDetailResourceInterceptor @JvmOverloads constructor(private val webPageViewManager: WebPageViewManager?, private val from: String, private val resLoader: IWebResourceLoader = WebResourceLoaderAdapt) : DetailResourceInterceptor {

    /**
     * Keyed by the image position id taken from the query string; it is filled by
     * getLocalImageWebResource and read only by onDestroy.
     */
    private val cacheInputStream = ConcurrentHashMap<String, CacheImageInputStream>()

    // Streams replaced in cacheInputStream by a repeated image position id, kept so onDestroy
    // releases them too.
    private val replacedInputStream = ConcurrentLinkedQueue<CacheImageInputStream>()

    /**
     * Set by setModules; while it is null, day mode serves only the base stylesheet.
     */
    private var extraCssModule: HashSet<String>? = null

    private fun getLocalAssetImageResource(url: String): WebResourceResponse? {
        return kotlin.runCatching {
            // Drops the leading slash, so path "/img/a.png" becomes "img/a.png". Any exception,
            // including a failed read, makes the method return null.
            val path = Uri.parse(url).path?.substring(1)
            if (path != null) {
                return WebResourceResponse("image/*", "UTF-8", resLoader.read(url, listOf(path)))
            }
            null
        }.getOrNull()
    }

    private fun getLocalAssetImageResourceV2(url: String): WebResourceResponse? {
        return kotlin.runCatching {
            // Takes the text between the first and second occurrence of the separator. When the
            // path lacks the separator, get(1) throws and runCatching turns that into null.
            val morePath = Uri.parse(url).path?.split("/qqcdn/")?.get(1)
            if (morePath != null) {
                return WebResourceResponse("image/*", "UTF-8", resLoader.read(url, listOf(morePath)))
            }
            null
        }.getOrNull()
    }

    private fun getLocalCssWebResource(url: String, view: View): WebResourceResponse? {
        Uri.parse(url).lastPathSegment

        val oldTheme = ThemeSettingsHelper.getInstance().isNightMode()
        LogFacade.i("NewsDetailResourceInter", "skinTheme: ${isNightMode(view)}, old: $oldTheme")

        return try {
            val css = mutableListOf<String>()
            // Night mode serves only the night stylesheet. Day mode serves the base stylesheet
            // followed by each extra module, all passed to resLoader as one list.
            if (isNightMode(view)) {
                css.add("css/night_newscont.css")
            } else {
                css.add("css/newscont.css")
                extraCssModule?.let {
                    css.addAll(it)
                }
            }
            WebResourceResponse("text/css", "UTF-8", resLoader.read(url, css))
        } catch (e: Throwable) {
            LogFacade.errorWithThrowable("NewsDetailResourceInter", e.message, e)
            null
        }
    }

    private fun getLocalFontCssWebResource(url: String): WebResourceResponse? {
        return kotlin.runCatching {
            val uri = Uri.parse(url)
            // The last path segment plus "_css" names the resource package; a URL with no path
            // gives just "_css".
            val fontResId = uri.lastPathSegment ?: ""

            val inputStream = resLoader.read(object : BaseResourceProvider() {
                override val resourcePackageId: String get() = "${fontResId}_css"

                override val resourceRelPath: List<String> get() {
                    // Without FontService there are no relative paths. A font name is kept when it
                    // contains the detail's text version, ignoring case, and the V1 designation is
                    // used when there is no news detail; for example, version "v2" keeps
                    // "FontA_V2" and drops "FontA_V1".
                    val fontNames = Services.get(FontService::class.java)?.getFontNames() ?: return emptyList()
                    val filterList = mutableListOf<String>()

                    fontNames.forEach {
                        val version = webPageViewManager?.newsDetail?.textVersion ?: NewsContextTextVersion.V1.getDesignation()
                        if (StringUtil.contains(it?.lowercase(), version?.lowercase())) {
                            filterList.add(it)
                        }
                    }
                    // Fall back to every font when none matches the text version
                    return if (filterList.isEmpty()) fontNames else filterList
                }
            })

            // An explicit 200 status is sent with headers that allow any origin and the
            // Content-Type request header, so a page on another origin can use the stylesheet.
            WebResourceResponse("text/css", "UTF-8", 200, "OK", mapOf(
                "Access-Control-Allow-Origin" to "*",
                "Access-Control-Allow-Headers" to "Content-Type"
            ), inputStream)

        }.onFailure {
            LogFacade.errorWithThrowable("NewsDetailResourceInter", it.message, it)
        }.getOrNull()
    }

    private fun getLocalFontResource(): WebResourceResponse? {
        return kotlin.runCatching {
            // The font file is found with the current font path as the package id and the current
            // font id as the only relative path; without FontService both are empty strings. A
            // failure returns null without logging, unlike the CSS and JS loaders.
            val inputStream: InputStream? = resLoader.read(object : BaseResourceProvider() {
                override val resourcePackageId: String get() {
                    return Services.get(FontService::class.java)?.getCurrentFontPath() ?: return ""
                }

                override val resourceRelPath: List<String> get() {
                    return listOf(Services.get(FontService::class.java)?.getCurrentFontId() ?: "")
                }
            })
            WebResourceResponse("application/x-font-ttf", "UTF-8", 200, "OK", mapOf(
                "Access-Control-Allow-Origin" to "*",
                "Access-Control-Allow-Headers" to "Content-Type"
            ), inputStream)
        }.getOrNull()
    }

    private fun getLocalImageWebResource(view: WebView, url: String): WebResourceResponse? {
        // Only a NewsWebView host gets local images. Any other host, a URL without the position-id
        // query parameter, or a missing page generator gives null.
        if (view !is NewsWebView) {
            return null
        }

        val uri = Uri.parse(url)
        val imgPosId = uri.getQueryParameter(NewsWebViewConstant.GET_IMAGE_SCHEME) ?: return null
        val pageGenerator = webPageViewManager?.pageGenerator ?: return null
        val imgUrl = pageGenerator.lookupImageUrl(imgPosId)
        val image = pageGenerator.getImageByKey(imgPosId)

        // 使用CacheImageInputStream来获取网络图片
        val inputStream = CacheImageInputStream(imgUrl, image)
        // Streams are kept by image position id so onDestroy can release them; a repeated id
        // moves the earlier stream to replacedInputStream, which onDestroy releases as well.
        cacheInputStream.put(imgPosId, inputStream)?.let { replacedInputStream.add(it) }

        return WebResourceResponse("image/*", "UTF-8", inputStream)
    }

    private fun getLocalJsWebResource(url: String): WebResourceResponse? {
        val uri = Uri.parse(url)
        // Only the last path segment is kept, so ".../a/b/app.js" reads "js/app.js".
        val path = uri.lastPathSegment

        return kotlin.runCatching {
            WebResourceResponse("application/x-javascript", "UTF-8",
                    resLoader.read(url, listOf("js/${path}")))
        }.onFailure {
            LogFacade.errorWithThrowable("NewsDetailResourceInter", it.message, it)
        }.getOrNull()
    }

    private fun getLocalWxDarkModeJs(url: String): WebResourceResponse? {
        return WebResourceResponse(
            "application/x-javascript",
            "UTF-8",
            resLoader.read(url, listOf("js/darkmode.min.js"))
        )
    }

    private fun getLocalWxResetCss(url: String, view: View): WebResourceResponse? {
        val isNightMode = isNightMode(view)
        // Picks the day or night reset stylesheet by the same isNightMode rule that
        // getLocalCssWebResource uses.
        val path = if (!isNightMode) {
            "css/wx_news_reset.css"
        } else {
            "css/night_wx_news_reset.css"
        }

        return WebResourceResponse(
            "text/css", "UTF-8",
            resLoader.read(url, listOf(path))
        )
    }

    private fun getLocalWxResetJs(url: String): WebResourceResponse? {
        return WebResourceResponse(
            "application/x-javascript",
            "UTF-8",
            resLoader.read(url, listOf("js/wx_news_reset.js"))
        )
    }

    private fun getMobCssWebResource(url: String, nextWork: () -> WebResourceResponse?): WebResourceResponse? {
        // Prefers the updated mobile CSS from WebViewResUpdateHelper; if it returns null, nextWork
        // runs instead.
        val res = WebViewResUpdateHelper.getInstance().getCurrentMobCssWebResource(url)
        if (res == null) {
            return nextWork()
        }
        return res
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getUrlFromRequest(request: WebResourceRequest?): String {
        // A null request or a null URL yields an empty string.
        var url = ""
        if (request != null) {
            url = request.url?.toString() ?: ""
        }
        return url
    }

    private fun handleWebResourceRequest(view: WebView, url: String): InterceptResult {
        // The first matching substring wins, checked in this order and ignoring case. For example,
        // a URL that holds both the image scheme and FONT_CSS takes the image branch. The JS
        // branch also needs the remote switch; while the switch is off, such URLs continue to the
        // later checks. When nothing matches, intercept keeps the value InterceptResult gives it.
        val result = InterceptResult()
        if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.GET_IMAGE_SCHEME.lowercase())) {
            result.intercept = true
            result.response = getLocalImageWebResource(view, url)
        } else if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.GET_JS_SCHEME.lowercase()) && RemoteValueConfig.isInterceptJsResourceEnabled()) {
            result.intercept = true
            result.response = getLocalJsWebResource(url)
        } else if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.FONT_CSS.lowercase())) {
            // Within font URLs, FONT_FLAG selects the font file; any other font URL gets the font
            // stylesheet.
            if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.FONT_FLAG.lowercase())) {
                result.intercept = true
                result.response = getLocalFontResource()
            } else {
                result.intercept = true
                result.response = getLocalFontCssWebResource(url)
            }
        } else if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.GET_ASSET_IMAGE_SCHEME.lowercase())) {
            // An asset URL that also holds the CSS scheme gets the themed stylesheet; any other
            // asset URL is served as an image.
            if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.GET_CSS_SCHEME.lowercase())) {
                result.intercept = true
                result.response = getLocalCssWebResource(url, view)
            } else {
                result.intercept = true
                result.response = getLocalAssetImageResource(url)
            }
        } else if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.WX_RESET_IMAGE.lowercase())) {
            result.intercept = true
            result.response = getLocalAssetImageResourceV2(url)
        } else if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.WX_RESET_CSS.lowercase())) {
            result.intercept = true
            result.response = getLocalWxResetCss(url, view)
        } else if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.WX_RESET_JS.lowercase())) {
            result.intercept = true
            result.response = getLocalWxResetJs(url)
        } else if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.WX_DARKMODE_JS.lowercase())) {
            result.intercept = true
            result.response = getLocalWxDarkModeJs(url)
        }
        return result
    }

    private fun isNightMode(view: View?): Boolean {
        // Forced day mode wins. Otherwise a context is used only when the view's context is a
        // MutableContextWrapper, and null is passed to the skin checks in any other case. An
        // active secondary skin means night and an active primary skin means day; with neither,
        // the result comes from SkinHelper.isDefaultTheme().
        return if (isForceDayMode(view)) {
            false
        } else {
            val context: Context? = (view?.context as? MutableContextWrapper)?.baseContext
            val skinIsNightMode = SkinInternalHelper.isSecondarySkinActive(context)
            if (skinIsNightMode) {
                skinIsNightMode
            } else {
                if (SkinInternalHelper.isPrimarySkinActive(context)) {
                    false
                } else {
                    SkinHelper.isDefaultTheme()
                }
            }
        }
    }

    fun onDestroy() {
        // Destroys every stream held in both collections.
        cacheInputStream.forEach {
            it.value.destroy()
        }
        replacedInputStream.forEach {
            it.destroy()
        }
    }

    override fun setModules(extraCssModule: HashSet<String>?) {
        // The set is read on each later day-mode CSS request, so a new set takes effect from the
        // next request.
        this.extraCssModule = extraCssModule
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?, nextWork: () -> WebResourceResponse?): WebResourceResponse? {
        val url = getUrlFromRequest(request)

        val result = handleWebResourceRequest(view, url)
        // An intercepted request returns its response even when that response is null, and
        // nextWork is then not called.
        if (result.intercept.isTrue()) {
            return result.response
        }

        // Mobile CSS URLs are checked only after every local route has missed.
        if (StringUtil.contains(url.lowercase(), NewsWebViewConstant.MOB_CSS_FLAG.lowercase())) {
            return getMobCssWebResource(url, nextWork)
        }

        return nextWork()
    }

}
