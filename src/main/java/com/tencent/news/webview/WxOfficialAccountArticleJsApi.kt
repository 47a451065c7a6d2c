/*
 * Bridges article pages in a web view to native image preview and picture sharing, for pages whose
 * host is in a configured list. injectJsInterface registers an instance of this class under the
 * JavaScript name the script calls, and when the cache flag is on it also enables DOM storage, app
 * cache and database storage. injectJsClickEvent runs a script that attaches tap and long-press
 * handlers to large article images. A tap sends the image list and tap position as JSON to
 * previewDetailImage, which passes it to the previewDetailImage ability; a 500 ms press calls
 * shareImg, which opens a picture share dialog. The script, the host list and the cache flag are
 * read from RDConfig once, with built-in defaults.
 */
package com.tencent.news.webview

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.utils.PictureShareHelper
import com.tencent.news.storage.export.LegacyAppStorageExport
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.text.UrlUtils2
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

@Keep
class WxOfficialAccountArticleJsApi(context: Activity) {

    private var context: Activity = context

    /**
     * Receives the JSON the script builds on tap (index, showDesc, images.imagelist,
     * images.enableShare, viewPosInfo) and passes it unchanged as a JSONObject to the ability
     * registered as previewDetailImage. A malformed string makes JSONObject throw before any
     * lookup. A missing service or ability makes the call do nothing, and the empty callback means
     * any result is ignored.
     */
    @JavascriptInterface
    fun previewDetailImage(json: String) {
        Services.get(AbilityProvider::class.java)?.getAbility("previewDetailImage")?.handle(JSONObject(json),
            {
            },
            object : AbilityContext {

                // The qualified this is required: a plain context here would name this property
                // itself, and the getter would call itself.
                override val context: Context
                    get() = this@WxOfficialAccountArticleJsApi.context
            })


    }

    /**
     * Called by the script after a 500 ms press on an image. It decodes the image at imgUrl
     * through QrCodeHelper and builds the share dialog only in the callback, passing the decoded
     * text, possibly null, as the dialog's content.
     */
    @JavascriptInterface
    fun shareImg(imgUrl: String) {
        QrCodeHelper.decodeImageUrl(imgUrl, object : QrCodeHelper.TextCallback {
            override fun complete(content: String?) {
                // Guards against the activity having finished or been destroyed by the time the
                // callback runs, since a dialog cannot be shown on it then.
                if (context.isFinishing || context.isDestroyed) {
                    return
                }

                // No existing item is passed, so the share item is derived from the image url
                // alone.
                val item = PictureShareHelper.ensureItem(null, imgUrl)
                val dialog =
                    PictureShareHelper.createPictureShareWithUrl(context, imgUrl, item, content, true)
                dialog?.showWithParams(
                    context, 1000,
                    null, null,
                    1009
                )
            }
        })
    }

    /**
     * Holds configuration read once when the class loads, so later RDConfig changes do not reach
     * these vals for the rest of the process.
     */
    companion object {
        /**
         * Must match the window.WXTencentNews object the script calls; renaming one without the
         * other makes the page's tap and long-press handlers throw instead of reaching native
         * code.
         */
        private const val JS_API_NAME = "WXTencentNews"
        /**
         * Exact hosts for which either injection happens; a single built-in host is the default.
         */
        private val enabledHost: List<String>
        val enabledCache: Boolean

        /**
         * Only images present when the script runs, or added later under a parent it already
         * watches, get handlers. A null view or a disallowed url does nothing.
         */
        @JvmStatic
        fun injectJsClickEvent(view: WebView?, url: String?) {
            doActionIfWxHost(url) {
                // No result callback is passed, so the script's return value is discarded.
                view?.evaluateJavascript(js, null)
            }
        }

        @JvmStatic
        fun injectJsInterface(activity: Activity, view: WebView?, url: String?) {
            doActionIfWxHost(url) {
                // A new bridge instance is created for each call, bound to the given activity.
                view?.addJavascriptInterface(WxOfficialAccountArticleJsApi(activity), JS_API_NAME)
                // Storage settings change only when the config flag is on; otherwise the view
                // keeps whatever settings it already had.
                if (enabledCache) {
                    // apply runs even when view is null, which is why each setter is guarded with
                    // this?.
                    view?.settings.apply {
                        this?.domStorageEnabled = true
                        this?.cacheMode = WebSettings.LOAD_DEFAULT
                        this?.setAppCacheEnabled(true)
                        this?.setAppCachePath(
                            LegacyAppStorageExport
                                .getAppDir("webCache").buildDirPath()
                        )
                        this?.setDatabaseEnabled(true)
                        this?.setDatabasePath(
                            LegacyAppStorageExport
                                .getAppDir("webDb").buildDirPath()
                        )
                        // 5 * 1024 * 1024 = 5,242,880 bytes of app cache.
                        this?.setAppCacheMaxSize(5 * 1024 * 1024)
                    }
                }

            }
        }

        /**
         * Script text run by injectJsClickEvent. Besides the first scan, the script puts a
         * MutationObserver on each candidate image's parent, so images added there later are
         * scanned too. The onclick check keeps images that already have handlers from being wired
         * twice. The tap index is the image's position in imagesUrl, so the preview opens at the
         * tapped image.
         */
        private val js: String

        /**
         * Runs when the class is first used, for example on the first injectJsInterface call, and
         * is the only place the three config values are read.
         */
        init {
            // The default script collects img elements that carry both the rich_pages and wxw-img
            // classes, skips ones with an onclick or data-nopreviewclick="1", and handles each
            // once it has loaded. An image qualifies when its data-src, else its src, starts with
            // http, it is at least 30 px tall and it is wider than 75% of the body: with a 400 px
            // body it must exceed 300 px. Qualifying images join the shared imagesUrl list once
            // per url and get a tap handler plus a 500 ms long-press timer that touchmove or
            // touchend cancels.
            js = RDConfig.getString(
                "inject_img_click_js", "\n" +
                        "javascript: (function () {\n" +
                        "\n" +
                        "    function previewDetailImage(curImageUrl, imagesUrl, location) {\n" +
                        "\n" +
                        "        let index = -1\n" +
                        "        for (var j = 0; j < imagesUrl.length; j++) {\n" +
                        "            if (imagesUrl[j].url == curImageUrl) {\n" +
                        "                index = j;\n" +
                        "            }\n" +
                        "        }\n" +
                        "\n" +
                        "        if (index < 0) {\n" +
                        "            return\n" +
                        "        }\n" +
                        "\n" +
                        "        var imagesInfo = {}\n" +
                        "        imagesInfo.index = index\n" +
                        "        imagesInfo.showDesc = false\n" +
                        "        imagesInfo.images = {}\n" +
                        "        imagesInfo.images.imagelist = imagesUrl\n" +
                        "        imagesInfo.images.enableShare = true\n" +
                        "        imagesInfo.viewPosInfo = location\n" +
                        "\n" +
                        "        window.WXTencentNews.previewDetailImage(JSON.stringify(imagesInfo));\n" +
                        "    }\n" +
                        "\n" +
                        "    function tryAddClickEvent(img, imagesUrl) {\n" +
                        "        let src = img.getAttribute(\"data-src\")\n" +
                        "        if (src == null || !src.startsWith(\"http\")) {\n" +
                        "            src = img.getAttribute(\"src\")\n" +
                        "        }\n" +
                        "        if (src == null || src == undefined || !src.startsWith(\"http\")) {\n" +
                        "            console.log(\"src 是空\" + src)\n" +
                        "            return\n" +
                        "        }\n" +
                        "\n" +
                        "        let contains = false\n" +
                        "        for (var j = 0; j < imagesUrl.length; j++) {\n" +
                        "            if (imagesUrl[j].url == src) {\n" +
                        "                contains = true\n" +
                        "                break\n" +
                        "            }\n" +
                        "        }\n" +
                        "        \n" +
                        "        if (img.clientHeight < 30) {\n" +
                        "            return\n" +
                        "        }\n" +
                        "\n" +
                        "        console.log(\"clientWidth：\" + img.clientWidth + \", dom width :\" + document.body.clientWidth)\n" +
                        "        if (img.clientWidth > document.body.clientWidth * 0.75) {\n" +
                        "            if (!contains) {\n" +
                        "                var imgInfo = {}\n" +
                        "                imgInfo.url = src\n" +
                        "                imgInfo.desc = \"\"\n" +
                        "                imagesUrl.push(imgInfo)\n" +
                        "            }\n" +
                        "\n" +
                        "            img.onclick = function () {\n" +
                        "                var location = {}\n" +
                        "                var style = window.getComputedStyle(img)\n" +
                        "                location.width = img.getBoundingClientRect().width\n" +
                        "                location.height = img.getBoundingClientRect().height\n" +
                        "                location.posX = img.getBoundingClientRect().left - parseFloat(style.paddingLeft)\n" +
                        "                location.posY = img.getBoundingClientRect().top - parseFloat(style.paddingTop) + 75\n" +
                        "                location.convert = 1\n" +
                        "                previewDetailImage(src, imagesUrl, location)\n" +
                        "            }\n" +
                        "\n" +
                        "            var timer = null\n" +
                        "            var touchstartHander = function (event) {\n" +
                        "                timer = setTimeout(function () {\n" +
                        "                    window.WXTencentNews.shareImg(src)\n" +
                        "                }, 500);\n" +
                        "            }\n" +
                        "            var touchmoveHander = function (event) {\n" +
                        "                clearTimeout(timer)\n" +
                        "                timer = null\n" +
                        "            }\n" +
                        "            var touchendHander = function (event) {\n" +
                        "                clearTimeout(timer)\n" +
                        "                return false\n" +
                        "            }\n" +
                        "            img.addEventListener(\"touchstart\", touchstartHander, false)\n" +
                        "            img.addEventListener(\"touchmove\", touchmoveHander, false)\n" +
                        "            img.addEventListener(\"touchend\", touchendHander, false)\n" +
                        "\n" +
                        "        }\n" +
                        "    }\n" +
                        "\n" +
                        "    function addImageClickListener(images, imagesUrl) {\n" +
                        "\n" +
                        "        // 保证顺序，按需添加\n" +
                        "        for (let i = 0; i < images.length; i++) {\n" +
                        "            let img = images[i]\n" +
                        "            if (img.onclick != null) {\n" +
                        "                continue\n" +
                        "            }\n" +
                        "\n" +
                        "            if (img.getAttribute(\"data-nopreviewclick\") == \"1\") {\n" +
                        "                continue\n" +
                        "            }\n" +
                        "\n" +
                        "            if (!img.classList.contains(\"rich_pages\") || !img.classList.contains(\"wxw-img\")) {\n" +
                        "                continue\n" +
                        "            }\n" +
                        "\n" +
                        "            if (img.complete) {\n" +
                        "                tryAddClickEvent(img, imagesUrl)\n" +
                        "            } else {\n" +
                        "                img.onload = function () {\n" +
                        "                    tryAddClickEvent(img, imagesUrl)\n" +
                        "                }\n" +
                        "            }\n" +
                        "\n" +
                        "            let parent = img.parentElement\n" +
                        "\n" +
                        "            var observerOptions = { childList: true, attributes: false, subtree: false };\n" +
                        "\n" +
                        "            var observer = new MutationObserver(function () {\n" +
                        "                addImageClickListener(parent.getElementsByTagName(\"img\"), imagesUrl)\n" +
                        "            });\n" +
                        "            observer.observe(parent, observerOptions);\n" +
                        "        }\n" +
                        "    }\n" +
                        "    let imagesUrl = []\n" +
                        "    addImageClickListener(document.getElementsByTagName(\"img\"), imagesUrl)\n" +
                        "\n" +
                        "})()\n"
            )
            // Matched by exact string equality against the parsed host, so a subdomain of a listed
            // host does not match unless it is listed itself.
            enabledHost = RDConfig.getStringList(
                "inject_img_click_host",
                listOf("mp.weixin.qq.com")
            )
            // Off by default, so cache and storage settings stay untouched unless the config turns
            // them on.
            enabledCache = RDConfig.getBoolean("enable_wx_host_cache", false)
        }

        // Runs the action only when the url's host is in the configured host list
        private fun doActionIfWxHost(url: String?, action: () -> Unit) {
            // A null url, or one for which parseUri returns null, skips the action without error.
            url?.let {
                val uri = UrlUtils2.parseUri(it)
                val host = uri ?: return@let
                // A url whose host equals a listed entry runs the action; the same path on any
                // other host does not.
                if (enabledHost.contains(host.host)) {
                    action()
                }
            }
        }

    }
}

private const val INJECT_IMG_CLICK_JS_DEF = """
javascript: (function () {

    function previewDetailImage(curImageUrl, imagesUrl, location) {

        let index = -1
        for (var j = 0; j < imagesUrl.length; j++) {
            if (imagesUrl[j].url == curImageUrl) {
                index = j;
            }
        }

        if (index < 0) {
            return
        }

        var imagesInfo = {}
        imagesInfo.index = index
        imagesInfo.showDesc = false
        imagesInfo.images = {}
        imagesInfo.images.imagelist = imagesUrl
        imagesInfo.images.enableShare = true
        imagesInfo.viewPosInfo = location

        window.WXTencentNews.previewDetailImage(JSON.stringify(imagesInfo));
    }

    function tryAddClickEvent(img, imagesUrl) {
        let src = img.getAttribute("data-src")
        if (src == null || !src.startsWith("http")) {
            src = img.getAttribute("src")
        }
        if (src == null || src == undefined || !src.startsWith("http")) {
            console.log("src 是空" + src)
            return
        }

        let contains = false
        for (var j = 0; j < imagesUrl.length; j++) {
            if (imagesUrl[j].url == src) {
                contains = true
                break
            }
        }
        
        if (img.clientHeight < 30) {
            return
        }

        console.log("clientWidth：" + img.clientWidth + ", dom width :" + document.body.clientWidth)
        if (img.clientWidth > document.body.clientWidth * 0.75) {
            if (!contains) {
                var imgInfo = {}
                imgInfo.url = src
                imgInfo.desc = ""
                imagesUrl.push(imgInfo)
            }

            img.onclick = function () {
                var location = {}
                var style = window.getComputedStyle(img)
                location.width = img.getBoundingClientRect().width
                location.height = img.getBoundingClientRect().height
                location.posX = img.getBoundingClientRect().left - parseFloat(style.paddingLeft)
                location.posY = img.getBoundingClientRect().top - parseFloat(style.paddingTop) + 75
                location.convert = 1
                previewDetailImage(src, imagesUrl, location)
            }

            var timer = null
            var touchstartHander = function (event) {
                timer = setTimeout(function () {
                    window.WXTencentNews.shareImg(src)
                }, 500);
            }
            var touchmoveHander = function (event) {
                clearTimeout(timer)
                timer = null
            }
            var touchendHander = function (event) {
                clearTimeout(timer)
                return false
            }
            img.addEventListener("touchstart", touchstartHander, false)
            img.addEventListener("touchmove", touchmoveHander, false)
            img.addEventListener("touchend", touchendHander, false)

        }
    }

    function addImageClickListener(images, imagesUrl) {

        // 保证顺序，按需添加
        for (let i = 0; i < images.length; i++) {
            let img = images[i]
            if (img.onclick != null) {
                continue
            }

            if (img.getAttribute("data-nopreviewclick") == "1") {
                continue
            }

            if (!img.classList.contains("rich_pages") || !img.classList.contains("wxw-img")) {
                continue
            }

            if (img.complete) {
                tryAddClickEvent(img, imagesUrl)
            } else {
                img.onload = function () {
                    tryAddClickEvent(img, imagesUrl)
                }
            }

            let parent = img.parentElement

            var observerOptions = { childList: true, attributes: false, subtree: false };

            var observer = new MutationObserver(function () {
                addImageClickListener(parent.getElementsByTagName("img"), imagesUrl)
            });
            observer.observe(parent, observerOptions);
        }
    }
    let imagesUrl = []
    addImageClickListener(document.getElementsByTagName("img"), imagesUrl)

})()
"""
