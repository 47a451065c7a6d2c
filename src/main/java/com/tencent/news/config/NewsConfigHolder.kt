/*
 * Holds the switch and content configs in memory, backed by shared preferences. The two loaders
 * fill a null field from SP under the lock, with a default when nothing is stored, while
 * requestSwitchConfig posts to the switch endpoint, parses the body with parseConfigResponse and
 * by default passes the result to configCallback. On code "0" with data, that callback replaces
 * the fields under the same lock and writes them back to SP. The getters return the raw fields,
 * null until a load or an applied response fills them. Every method first defers to a
 * PatchRedirectCenter redirector (id 35166, 35165 for the callback) when one exists.
 */
package com.tencent.news.config

import com.google.gson.Gson
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.constants.UrlConstants
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

object NewsConfigHolder {
    init {
        val redirector = PatchRedirectCenter.getRedirector(35166, 1)
        redirector?.redirect(1, this)
    }

    @Volatile
    private var switchConfig: NewsSwitchConfig? = null
    /**
     * Volatile, like switchConfig, so its unlocked check in loadContentConfig sees a value written
     * under the lock.
     */
    @Volatile
    private var contentConfig: NewsContentConfig? = null

    /**
     * Serialises the lazy SP loads with the response update, so a loader never assigns in the
     * middle of an applied response and the saved JSON matches the fields written in the same
     * block.
     */
    private val lock = Any()

    /** 配置接口默认回调；成功时在锁内更新配置并写入 SP。 */
    private val configCallback = object : ResponseCallback<ConfigResponse> {
        init {
            val redirector = PatchRedirectCenter.getRedirector(35165, 1)
            redirector?.redirect(1, this)
        }

        override fun onSuccess(request: TNRequest<ConfigResponse>?, e: CommandResult<ConfigResponse>?) {
            val redirector = PatchRedirectCenter.getRedirector(35165, 2)
            if (redirector != null) {
                redirector.redirect(2, this, request, e)
                return
            }
            // A missing result or payload ends the call with nothing changed.
            val response = e?.getData() ?: return
            // Only code "0" with non-null data is applied; e.g. code "1", or "0" with null data,
            // leaves both fields and SP as they were.
            if ("0" != response.code || response.data == null) return
            synchronized(lock) {
                setSwitchConfig(response.data)
                // The content config is only replaced when the response carries one, so the
                // current and stored values are kept otherwise.
                response.config?.let { setContentConfig(it) }
                // Saving after the set means SP holds the value just assigned, which
                // loadSwitchConfig reads whenever the field is null again, such as in a new
                // process.
                PrefsHelper.saveString("sp_news_switch_config", GsonUtils.toJson8(getSwitchConfig()))
                // If no content config was ever loaded and the response carries none, the field
                // stays null and nothing is written for it.
                getContentConfig()?.let { PrefsHelper.saveString("sp_news_content_config", GsonUtils.toJson8(it)) }
            }
        }

        // Cancel and error change nothing locally; the cached configs keep their previous values
        // unless a redirector handles the call.
        override fun onCanceled(request: TNRequest<ConfigResponse>?, e: CommandResult<ConfigResponse>?) {
            val redirector = PatchRedirectCenter.getRedirector(35165, 4)
            if (redirector != null) {
                redirector.redirect(4, this, request, e)
            }
        }

        override fun onError(request: TNRequest<ConfigResponse>?, e: CommandResult<ConfigResponse>?) {
            val redirector = PatchRedirectCenter.getRedirector(35165, 3)
            if (redirector != null) {
                redirector.redirect(3, this, request, e)
            }
        }
    }

    /** 用 Gson 将 JSON 解析为 ConfigResponse。 */
    fun parseConfigResponse(raw: String?): ConfigResponse {
        val redirector = PatchRedirectCenter.getRedirector(35166, 6)
        if (redirector != null) {
            return redirector.redirect(6, raw) as ConfigResponse
        }
        return Gson().fromJson(raw, ConfigResponse::class.java)
    }

    /** 发起配置请求，[callback] 可覆盖统一回调。 */
    @JvmStatic
    fun requestSwitchConfig(callback: ResponseCallback<ConfigResponse>?, extraBody: MutableMap<String, String>?, runUiThread: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(35166, 4)
        if (redirector != null) {
            redirector.redirect(4, *arrayOf<Any?>(callback, extraBody, runUiThread))
            return
        }
        // A caller-supplied callback replaces configCallback entirely, so its responses are not
        // applied to the fields or SP; runUiThread picks whether the callback runs on the main
        // thread.
        TNRequest.PostRequest<ConfigResponse>(UrlConstants.readHostUrl + "gw/sub/v1/exp/switch")
            .addBodyParams(extraBody)
            .responseOnMain(runUiThread)
            .jsonParser { raw: String? -> parseConfigResponse(raw) }
            .response(callback ?: configCallback)
            .build()
            .start()
    }

    /** 同步从 SP 加载，空则返回默认。 */
    @JvmStatic
    fun loadSwitchConfig(): NewsSwitchConfig {
        val redirector = PatchRedirectCenter.getRedirector(35166, 2)
        if (redirector != null) {
            return redirector.redirect(2) as NewsSwitchConfig
        }
        // Only this unlocked null check guards the SP read, so after the first fill later calls
        // return the cached object without locking, and a response applied meanwhile is seen
        // through the volatile field.
        if (switchConfig == null) {
            synchronized(lock) {
                // An empty stored string counts as absent, like a missing key, so the default is
                // used.
                val raw = PrefsHelper.getConfigString("sp_news_switch_config")?.takeIf { !it.isEmpty() }
                switchConfig = raw?.let { GsonUtils.fromJson3<NewsSwitchConfig>(it, NewsSwitchConfig::class.java) }
                    ?: NewsSwitchConfig()
            }
        }
        // Non-null here because the block above assigned either the parsed value or a default, and
        // setSwitchConfig is only called with data already checked for null.
        return switchConfig!!
    }

    /** 同步从 SP 加载，空则返回默认。 */
    @JvmStatic
    fun loadContentConfig(): NewsContentConfig {
        val redirector = PatchRedirectCenter.getRedirector(35166, 3)
        if (redirector != null) {
            return redirector.redirect(3) as NewsContentConfig
        }
        if (contentConfig == null) {
            synchronized(lock) {
                val raw = PrefsHelper.getConfigString("sp_news_content_config")?.takeIf { !it.isEmpty() }
                // With no stored content the default carries an empty subscription list rather
                // than null.
                contentConfig = raw?.let { GsonUtils.fromJson3<NewsContentConfig>(it, NewsContentConfig::class.java) }
                    ?: NewsContentConfig(ChannelSubscriptionConfig(arrayListOf()))
            }
        }
        return contentConfig!!
    }

    /** 当前开关配置；未加载前为 null。 */
    @JvmStatic
    fun getSwitchConfig(): NewsSwitchConfig? {
        val redirector = PatchRedirectCenter.getRedirector(35166, 9)
        if (redirector != null) {
            return redirector.redirect(9) as NewsSwitchConfig?
        }
        return switchConfig
    }

    /** 当前内容配置；未加载前为 null。 */
    fun getContentConfig(): NewsContentConfig? {
        val redirector = PatchRedirectCenter.getRedirector(35166, 10)
        if (redirector != null) {
            return redirector.redirect(10) as NewsContentConfig?
        }
        return contentConfig
    }

    /**
     * Called only from onSuccess inside the lock; the write itself is a plain volatile store.
     */
    private fun setSwitchConfig(value: NewsSwitchConfig?) {
        val redirector = PatchRedirectCenter.getRedirector(35166, 7)
        if (redirector != null) {
            redirector.redirect(7, value)
            return
        }
        this.switchConfig = value
    }

    private fun setContentConfig(value: NewsContentConfig?) {
        val redirector = PatchRedirectCenter.getRedirector(35166, 8)
        if (redirector != null) {
            redirector.redirect(8, value)
            return
        }
        this.contentConfig = value
    }
}
