/*
 * Wraps two POST requests for the widget, the hot-spot news list and the weather, as suspending
 * calls that return a parsed object or null. Each public method and each helper method first asks
 * PatchRedirectCenter for a redirector and hands the whole call over when one exists. Otherwise
 * the method builds a TNRequest with a Gson-backed parser singleton and a callback that resumes
 * the waiting coroutine. That coroutine gets the parsed data on success or a TNRequestException on
 * error. Any throwable raised while building or awaiting is caught and becomes null, and
 * cancelling the coroutine cancels the submitted request.
 */
package com.tencent.news.appwidget.hotspot.repo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.appwidget.hotspot.model.HotSpotNews
import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.suspends.TNRequestException
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.StringParser
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class HotSpotApi {
    init {
        val redirector = PatchRedirectCenter.getRedirector(29959, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Suspends until the callback resumes the continuation. Returns the parsed HotSpotNews, or
     * null when the response data is null or when anything is thrown, including an error result or
     * cancellation.
     */
    suspend fun getHotSpotArticle(): HotSpotNews? {
        val redirector = PatchRedirectCenter.getRedirector(29959, 2.toShort())
        if (redirector != null) {
            // A patch takes over the call and completes the continuation itself
            return suspendCoroutineUninterceptedOrReturn { cont -> redirector.redirect(2.toShort(), this, cont) }
        }
        // The try wraps the suspension itself, so exceptions delivered through resumeWithException
        // are caught here too, not only exceptions from building the request.
        return try {
            val url = UrlConstants.readHostUrl + "news_feed/widget_hot_list"
            // An empty map, so the POST carries no body parameters from this call.
            val params : Map<String, String> = emptyMap()
            val request = TNRequest.PostRequest<HotSpotNews>(url)
            // The cancellable form is needed so invokeOnCancellation below can be registered. A
            // cancelled caller makes this throw CancellationException, which the catch below turns
            // into null.
            suspendCancellableCoroutine<HotSpotNews?> { cont ->
                val builder = request
                    .responseOnMain(true)
                    .disableParams(true)
                    .jsonParser(HotSpotNewsParser.instance)
                    .addBodyParams(params)
                AppUtil.isDebug()
                // The same continuation is passed as both the success and the error target, so
                // exactly one of onSuccess or onError finishes this suspension.
                val callback = HotSpotNewsCallback(cont, cont)
                builder.response(callback)
                // submit returns the handle that the cancellation hook uses to stop the request.
                val submitted = builder.submit()
                // Drop the network request once the caller is cancelled
                cont.invokeOnCancellation {
                    submitted.cancelRequest()
                }
            }
        } catch (e: Throwable) {
            // A network error, a parse failure or a cancellation all end as null, so callers
            // cannot tell these cases apart from the return value.
            null
        }
    }

    /**
     * Turns the raw response body into HotSpotNews with the shared Gson instance from
     * GsonProvider2.
     */
    class HotSpotNewsParser : StringParser<HotSpotNews> {
        init {
            val redirector = PatchRedirectCenter.getRedirector(29952, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        override fun parse(source: String?): HotSpotNews? {
            val redirector = PatchRedirectCenter.getRedirector(29952, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this, source) as HotSpotNews?
            }
            // Gson returns null for a null source, which then reaches the caller as a null result.
            return GsonProvider2.getGson().fromJson(source, HotSpotNews::class.java)
        }

        companion object {
            /**
             * One parser instance is reused by every request, and it holds no per-request state.
             */
            val instance = HotSpotNewsParser()
        }
    }

    /**
     * Bridges the request callbacks to the suspended coroutine by resuming one of the two
     * continuations it holds.
     */
    class HotSpotNewsCallback(
            private val successCont: CancellableContinuation<HotSpotNews?>,
            private val errorCont: CancellableContinuation<HotSpotNews?>
    ) : ResponseCallback<HotSpotNews> {

        init {
            val redirector = PatchRedirectCenter.getRedirector(29953, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, successCont, errorCont)
            }
        }

        override fun onError(request: TNRequest<HotSpotNews>?, result: CommandResult<HotSpotNews>?) {
            val redirector = PatchRedirectCenter.getRedirector(29953, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, request, result)
                return
            }
            // The error result is wrapped in an exception. It leaves suspendCancellableCoroutine
            // and is caught in getHotSpotArticle, which turns it into null.
            errorCont.resumeWithException(TNRequestException(result))
        }

        override fun onSuccess(request: TNRequest<HotSpotNews>?, result: CommandResult<HotSpotNews>?) {
            val redirector = PatchRedirectCenter.getRedirector(29953, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, request, result)
                return
            }
            // Requires a non-null result. Its data, which may itself be null, becomes the value
            // that getHotSpotArticle returns.
            successCont.resume(result!!.data)
        }

        /**
         * Without a redirector this does nothing. Cancellation from the coroutine side goes
         * through the invokeOnCancellation hook in the request method instead.
         */
        override fun onCanceled(request: TNRequest<HotSpotNews>?, result: CommandResult<HotSpotNews>?) {
            val redirector = PatchRedirectCenter.getRedirector(29953, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, request, result)
            }
        }
    }

    /**
     * Follows the same path as getHotSpotArticle, but the caller's params are sent as the POST
     * body. The result is the parsed WeatherResp, or null on any failure or cancellation.
     */
    suspend fun getWeather(params : Map<String, String>): WeatherResp? {
        val redirector = PatchRedirectCenter.getRedirector(29959, 3.toShort())
        if (redirector != null) {
            // A patch takes over the call and completes the continuation itself
            return suspendCoroutineUninterceptedOrReturn { cont -> redirector.redirect(3.toShort(), this, params, cont) }
        }
        return try {
            val url = UrlConstants.readHostUrl + "i/getWeather"
            val request = TNRequest.PostRequest<WeatherResp>(url)
            // Cancellation of the caller makes this throw, and the catch below turns that into
            // null.
            suspendCancellableCoroutine<WeatherResp?> { cont ->
                val builder = request
                    .responseOnMain(true)
                    .disableParams(true)
                    .jsonParser(WeatherParser.instance)
                    .addBodyParams(params)
                AppUtil.isDebug()
                // The same continuation serves as both targets, so whichever callback runs first
                // finishes the wait.
                val callback = WeatherCallback(cont, cont)
                builder.response(callback)
                val submitted = builder.submit()
                // Drop the network request once the caller is cancelled
                cont.invokeOnCancellation {
                    submitted.cancelRequest()
                }
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Parses the weather response body with the shared Gson instance. One companion instance is
     * reused by every request.
     */
    class WeatherParser : StringParser<WeatherResp> {
        init {
            val redirector = PatchRedirectCenter.getRedirector(29956, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        override fun parse(source: String?): WeatherResp? {
            val redirector = PatchRedirectCenter.getRedirector(29956, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this, source) as WeatherResp?
            }
            return GsonProvider2.getGson().fromJson(source, WeatherResp::class.java)
        }

        companion object {
            val instance = WeatherParser()
        }
    }

    /**
     * Resumes the suspended getWeather call with the parsed data on success, or with a
     * TNRequestException on error.
     */
    class WeatherCallback(
            private val successCont: CancellableContinuation<WeatherResp?>,
            private val errorCont: CancellableContinuation<WeatherResp?>
    ) : ResponseCallback<WeatherResp> {

        init {
            val redirector = PatchRedirectCenter.getRedirector(29957, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, successCont, errorCont)
            }
        }

        override fun onError(request: TNRequest<WeatherResp>?, result: CommandResult<WeatherResp>?) {
            val redirector = PatchRedirectCenter.getRedirector(29957, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, request, result)
                return
            }
            // The exception goes back through the continuation and ends up as null in the catch of
            // getWeather.
            errorCont.resumeWithException(TNRequestException(result))
        }

        override fun onSuccess(request: TNRequest<WeatherResp>?, result: CommandResult<WeatherResp>?) {
            val redirector = PatchRedirectCenter.getRedirector(29957, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, request, result)
                return
            }
            // A null result throws here. A non-null result whose data is null resumes the call
            // with null.
            successCont.resume(result!!.data)
        }

        /**
         * Without a redirector this callback leaves the continuation untouched.
         */
        override fun onCanceled(request: TNRequest<WeatherResp>?, result: CommandResult<WeatherResp>?) {
            val redirector = PatchRedirectCenter.getRedirector(29957, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, request, result)
            }
        }
    }
}
