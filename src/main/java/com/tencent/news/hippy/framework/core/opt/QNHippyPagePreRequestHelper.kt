package com.tencent.news.hippy.framework.core.opt

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.framework.core.opt.wuwei.HippyPagePreRequestConfig
import com.tencent.news.hippy.framework.core.opt.wuwei.PagePreRequestConfigUtils
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.SLog
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder
import org.json.JSONObject

/**
 * Page pre-request of Hippy pages: a configured page's first request (HippyPagePreRequestConfig)
 * is sent before the page asks for it; when the page's NetworkBridge request then matches it
 * (same url and method, same fixed params), the page gets that response instead of sending again.
 * A page's pre-requests are dropped when the page is destroyed.
 */
object QNHippyPagePreRequestHelper {

    private const val TAG = "QNHippyPagePreRequest"

    private class Entry(val data: HippyPagePreRequestConfig.Data, val startTime: Long) {
        var request: TNRequest<Any>? = null
        var result: CommandResult<Any>? = null
        var succeeded = false
        val waiters = ArrayList<ResponseCallback<Any>>()

        fun isExpired(now: Long): Boolean {
            val timeout = data.timeout ?: -1L
            return timeout > 0 && now - startTime > timeout
        }
    }

    private val entries = HashMap<String, Entry>()

    /**
     * Sends the configured request of one page now and keeps its outcome for the page.
     */
    @JvmStatic
    fun prefetch(data: HippyPagePreRequestConfig.Data) {
        val pageId = data.pageId
        val url = data.url
        if (pageId.isNullOrEmpty() || url.isNullOrEmpty()) {
            return
        }
        val entry = Entry(data, System.currentTimeMillis())
        synchronized(this) {
            entries[pageId] = entry
        }
        val params = data.requestParams?.params ?: HashMap()
        val builder: TNRequestBuilder<Any> = if ("POST".equals(data.requestMethod, ignoreCase = true)) {
            TNRequest.post<Any>(url).addBodyParams(params)
        } else {
            TNRequest.get<Any>(url).addUrlParams(params)
        }
        builder.readBody(true)
            .jsonParser { body -> body }
            .response(object : ResponseCallback<Any> {
                override fun onSuccess(request: TNRequest<Any>, result: CommandResult<Any>) {
                    finish(pageId, entry, request, result, true)
                }

                override fun onError(request: TNRequest<Any>, result: CommandResult<Any>) {
                    finish(pageId, entry, request, result, false)
                }

                override fun onCanceled(request: TNRequest<Any>, result: CommandResult<Any>) {
                    finish(pageId, entry, request, result, false)
                }
            })
            .setExtraTag("startDate", entry.startTime)
            .submit()
        SLog.i(TAG, "prefetch $pageId $url")
    }

    private fun finish(pageId: String, entry: Entry, request: TNRequest<Any>, result: CommandResult<Any>, succeeded: Boolean) {
        val waiters: List<ResponseCallback<Any>>
        synchronized(this) {
            entry.request = request
            entry.result = result
            entry.succeeded = succeeded
            waiters = ArrayList(entry.waiters)
            entry.waiters.clear()
            if (waiters.isNotEmpty() && entries[pageId] === entry) {
                entries.remove(pageId)
            }
        }
        waiters.forEach { deliver(it, request, result, succeeded) }
    }

    private fun deliver(callback: ResponseCallback<Any>, request: TNRequest<Any>, result: CommandResult<Any>, succeeded: Boolean) {
        if (succeeded) {
            callback.onSuccess(request, result)
        } else {
            callback.onError(request, result)
        }
    }

    /**
     * A page opens: its configured request (if any) is sent now, ahead of the page's own.
     */
    @JvmStatic
    fun onPageCreated(pageId: String?) {
        pageId ?: return
        val config = AppEnv.getConfig().getConfigManager().getConfig(HippyPagePreRequestConfig::class.java)
        PagePreRequestConfigUtils.preRequestPage(config, pageId)
    }

    @JvmStatic
    fun onPageDestroyed(pageId: String?) {
        pageId ?: return
        synchronized(this) {
            entries.remove(pageId)
        }
    }

    /**
     * Answers a page's request from a matching pre-request. True when it took the request over
     * (the callback then gets the pre-request's outcome, now or when it arrives).
     */
    @Suppress("UNCHECKED_CAST")
    fun tryHandle(params: HippyMap?, promise: Promise?, requestBuilder: TNRequestBuilder<*>?, callback: ResponseCallback<*>?): Boolean {
        if (params == null || callback == null) {
            return false
        }
        val url = params.getString("url") ?: return false
        val method = params.getString("method")
        val body = params.getString("data")
        val now = System.currentTimeMillis()
        val ready: Entry
        synchronized(this) {
            val found = entries.entries.firstOrNull { (_, entry) -> matches(entry.data, url, method, body) } ?: return false
            if (found.value.isExpired(now)) {
                entries.remove(found.key)
                return false
            }
            if (found.value.result == null) {
                found.value.waiters.add(callback as ResponseCallback<Any>)
                return true
            }
            entries.remove(found.key)
            ready = found.value
        }
        deliver(callback as ResponseCallback<Any>, ready.request!!, ready.result!!, ready.succeeded)
        return true
    }

    private fun matches(data: HippyPagePreRequestConfig.Data, url: String, method: String?, body: String?): Boolean {
        if (data.url != url) {
            return false
        }
        if (!data.requestMethod.isNullOrEmpty() && !method.isNullOrEmpty() && !data.requestMethod.equals(method, ignoreCase = true)) {
            return false
        }
        // Fixed params must hold the same values in the page's body; the variable keys may differ.
        val fixed = data.requestParams?.params ?: return true
        val varKeys = data.requestParams?.varKeys ?: emptyList()
        val json = try {
            if (body.isNullOrEmpty()) JSONObject() else JSONObject(body)
        } catch (e: Exception) {
            return false
        }
        return fixed.all { (key, value) -> key in varKeys || (json.has(key) && json.optString(key) == value) }
    }
}
