/*
 * Lets a routing request be redirected to another scheme before it continues through the
 * interceptor chain. redirect takes the target from the remote experiment value named by
 * redirect_exp_key, or else from redirect_scheme, and copies selected request extras into it. It
 * then starts a new router request whose RedirectCallback reports the before and after URLs and
 * calls chain.succeed. createCallback, onRequestError and deliverIntent give subclasses a second
 * path that passes results on with chain.next or falls back to a web detail page.
 */
package com.tencent.news.redirect.processor

import android.content.Intent
import android.net.Uri
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainCallback
import com.tencent.news.config.wuwei.WuWeiConfigs
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.base.IntentInterceptor
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.report.ReportBuilder
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.text.UrlUtils2

/**
 * 解析重定向 scheme/intent 的基类.
 * <p>
 * 从请求参数 redirect_exp_key 对应的远程配置或 redirect_scheme 中取得目标 scheme, 若存在, 则跳转至对应的 scheme.
 * */
abstract class SchemeRedirectProcessor : IntentInterceptor() {

    // 重定向后的路由请求的结果回调.
    class RedirectCallback(
        private val scheme: String?,
        private val uri: Uri,
        private val chain: Chain<Intent>,
        private val request: ComponentRequest
    ) : ChainCallback<Intent?> {

        override fun onSuccess(value: Intent?) {
            deliver(value)
        }

        /**
         * Failures are only logged with the original and target schemes; nothing is called on the
         * chain from here.
         */
        override fun onError(e: Throwable?) {
            LogUtils.logWarn(
                "RedirectBaseProcessor",
                "redirect failed origin scheme is ${request.originIntent?.data ?: request.uri} redirect scheme is $scheme"
            )
        }

        fun deliver(intent: Intent?) {
            // scheme_url_before is the uri given at construction, which redirect takes from the
            // original intent's data or else from the request URI.
            ReportBuilder("schemeRedirect")
                .put2("scheme_url_after", scheme)
                .put2("scheme_url_before", uri.toString())
                .report()
            chain.succeed(intent)
        }
    }

    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        // 通过请求参数实现重定向 scheme 功能.
        redirect(request, chain)
    }

    fun appendRequestParams(scheme: String?, request: ComponentRequest): String? {
        return try {
            val uri = Uri.parse(scheme)
            var targetScheme = scheme

            // 遍历 request.extras 的所有参数.
            request.extras.keySet().forEach { key ->
                // 校验是否需要传.
                if (shouldPassParam(key, uri)) {
                    // Once targetScheme is null it stays null for every later key; values are
                    // written with toString, so a null extra becomes the text null.
                    targetScheme = if (targetScheme != null) {
                        // 确保非空情况下替换目标 scheme 的参数.
                        UrlUtils2.replaceParam(
                            url = targetScheme,
                            key = key,
                            newValue = request.extras.get(key).toString()
                        )
                    } else null
                }
            }
            targetScheme
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 是不是需要传该 scheme 的 key.
     * 数据来源是配置文件, 若无配置文件, 则使用默认的 key:
     *
     * * startextras
     * * nm
     * * from
     *
     *  @return 是不是需要传该 key, 若是, 则返回 true, 否则返回 false.
     * */
    fun shouldPassParam(key: String, scheme: Uri): Boolean {
        // A present config decides on its own unless it holds the key *, which lets every key
        // through; only a missing config falls back to startextras, nm and from. For example,
        // config {from} with key nm gives false even though nm is a default.
        val config = WuWeiConfigs.getConfig(RedirectSchemeInheritParam::class.java)
        val isGrayKey = config?.containsKey("*").isTrue() || (if (config != null) {
            config.containsKey(key)
        } else {
            key == "startextras" || key == "nm" || key == "from"
        })

        // 如果 scheme 已经配置了该 key, 则不传参.
        return isGrayKey && !scheme.queryParameterNames.contains(key) && key != "redirect_exp_key" && key != "redirect_scheme"
    }

    fun createCallback(
        request: ComponentRequest,
        chain: Chain<Intent>
    ): ChainCallback<Intent> {
        return object : ChainCallback<Intent> {

            override fun onSuccess(value: Intent?) {
                deliver(value)
            }

            fun deliver(intent: Intent?) {
                deliverIntent(intent, chain)
            }

            override fun onError(e: Throwable?) {
                onRequestError(request, chain, e)
            }
        }
    }

    /**
     * 回调成功
     * */
    fun proceed(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        chain.next(intent)
    }

    fun paramsError(chain: Chain<Intent>, uri: Uri) {
        chain.error(RouterException(400, "params error:$uri"))
    }

    open fun onRequestError(
        request: ComponentRequest,
        chain: Chain<Intent>,
        throwable: Throwable?
    ) {
        // Only an originUri extra whose host is article.portal.example is recovered: the request
        // is pointed at the web detail scheme with deep links disabled and continued with a null
        // intent. In any other case the chain fails, so throwable must be non-null there.
        val originUri = request.extraMap["originUri"] as Uri?
        if (originUri?.host == "article.portal.example") {
            request.setSchemeOverride("/newsdetail/web/item/detail")
                .setUri(originUri)
                .putBoolean("enable_deeplink", false)
            deliverIntent(null, chain)
        } else {
            chain.error(throwable!!)
        }
    }

    /**
     * 执行请求
     * */
    fun deliverIntent(intent: Intent?, chain: Chain<Intent>) {
        chain.next(intent)
    }

    /**
     * 进行 scheme 重定向, 若存在有效的 scheme 配置, 则跳转.
     *
     * @return 若跳转了至其他的 scheme, 则返回 true.
     * */
    fun redirect(request: ComponentRequest, chain: Chain<Intent>): Boolean {
        // The redirect_exp_key value names a remote experiment string; if that is missing or
        // empty, the redirect_scheme extra is used, and only when it is a String.
        val param = request.extras["redirect_exp_key"]
        var scheme: String? = if (param != null) {
            RemoteValues.getExpString("$param")
        } else null
        if (scheme.isNullOrEmpty()) {
            scheme = request.extras["redirect_scheme"] as? String
        }
        if (scheme.isNullOrEmpty()) {
            // 没有需要重定向的 scheme, 提前退出.
            return false
        }
        // appendRequestParams gives null when parsing or replacing fails, which is treated the
        // same as having no redirect.
        scheme = appendRequestParams(scheme, request)
        if (scheme.isNullOrEmpty()) {
            return false
        }
        RouterFacade.requestFromString(
            context = request.context,
            url = scheme
        ).setResultCallback(RedirectCallback(
            scheme = scheme,
            uri = request.originIntent?.data ?: request.uri,
            chain = chain,
            request = request
        )).go()
        // True means the new request was started; its outcome reaches the chain only through
        // RedirectCallback.
        return true
    }

    fun setup() {
    }
}
