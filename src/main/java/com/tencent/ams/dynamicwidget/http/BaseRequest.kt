/*
 * Base for one-at-a-time JSON requests: subclasses supply the path, method, body and parsing, and
 * execute wraps them in a RequestTask run on a shared cached executor. The task makes the HTTP
 * call and parses the reply in the background. It then maps the parsed response to onSuccess or
 * onFailure on the callback. A running flag shared between execute and the task rejects a second
 * execute until onPostExecute clears it.
 */
package com.tencent.ams.dynamicwidget.http

import com.tencent.ams.dynamicwidget.AdSdkConfig
import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger
import com.tencent.ams.dynamicwidget.utils.HttpHelper
import com.tencent.ams.dynamicwidget.utils.WorkThreadHelper
import org.json.JSONException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseRequest<Resp : BaseResponse2> {

    val executor: Executor
        get() = WorkThreadHelper.cachedExecutor
    abstract fun getTag(): String

    private val running = AtomicBoolean(false)
    /**
     * The fallback flag wins. Otherwise a non-empty customTemplateId replaces the normal host. The
     * path is appended directly, with no separator added.
     */
    fun buildUrl(): String {
        var host: String? = HOST_NORMAL
        if (AdSdkConfig.isFallbackAppKey) {
            host = HOST
        } else if (!AdSdkConfig.customTemplateId.isNullOrEmpty()) {
            host = AdSdkConfig.customTemplateId
        }
        return host + getPath()
    }

    abstract fun parseResponse(rsp: String?): Resp?

    protected abstract fun getPath(): String
    protected abstract fun getMethod(): String
    @Throws(JSONException::class)
    protected abstract fun getBody(): String?

    @Synchronized
    fun execute(callback: ResponseCallback<Resp>?) {
        // Duplicate calls are dropped with a warning, not queued, and the flag is cleared only in
        // onPostExecute.
        if (running.get()) {
            DynamicWidgetLogger.logWarning(getTag(), "request is running, cannot exec duplicate request")
            return
        }
        running.set(true)
        val task = RequestTask(callback)
        task.execute(executor)
    }

    @Throws(JSONException::class)
    fun performRequest(): String? {
        var rsp: String? = null
        // A method other than GET or POST leaves rsp null, and null is what parseResponse then
        // receives.
        when (getMethod()) {
            Method.GET -> {
                rsp = HttpHelper.getJson(buildUrl())
            }
            Method.POST -> {
                rsp = HttpHelper.postJson(buildUrl(), getBody()?.toByteArray())
            }
        }
        return rsp
    }

    companion object BaseRequestCompanion {
        const val HOST = "https://fallback.ads.example"
        const val HOST_NORMAL = "https://api.ads.example"
    }

    private inner class RequestTask(private val callback: ResponseCallback<Resp>?) :
        StatusTask<Resp>() {
        override fun onPreExecute() {
            DynamicWidgetLogger.logDebug(getTag(), "Task - onPreExecute, url: " + buildUrl())
        }

        @Throws(JSONException::class)
        override fun doInBackground(): Resp? {
            val rsp: String? = performRequest()
            return parseResponse(rsp)
        }

        override fun onPostExecute(result: Resp?) {
            DynamicWidgetLogger.logInfo(getTag(), "Task - onPostExecute, url: " + buildUrl())
            running.set(false)
            // A retCode of 0 means success. For example, retCode 5 becomes a SERVER_FAILED error
            // carrying 5 and the message, while a null parse result becomes HTTP_FAILED.
            if (null != result && 0 == result.retCode) {
                callback?.onSuccess(this@BaseRequest, result)
            } else {
                var error: HttpError
                if (null != result) {
                    error = HttpError(ErrorCode.SERVER_FAILED)
                    error.retCode = result.retCode
                    error.msg = result.msg
                } else {
                    error = HttpError(ErrorCode.HTTP_FAILED)
                }
                callback?.onFailure(this@BaseRequest, error)
            }
        }

        override fun onCancelled() {
            DynamicWidgetLogger.logWarning(getTag(), "Task - onCancelled, url: " + buildUrl())
        }
    }
}
