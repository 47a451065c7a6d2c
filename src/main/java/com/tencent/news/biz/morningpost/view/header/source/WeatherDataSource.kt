/*
 * Fetches weather for an area code and exposes the outcome as a Flow, with each collection
 * submitting one POST request. The request is built and submitted inside a channelFlow. Its
 * callback pushes a Result into the flow's channel, and the downstream map unwraps it, so a
 * network error reaches the collector as a thrown TNRequestException. awaitClose keeps the
 * producer open until collection stops, then cancels the request.
 */
package com.tencent.news.biz.morningpost.view.header.source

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
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map

class WeatherDataSource {
    fun startFetch(adcode: String): Flow<WeatherResp> {
        val url = UrlConstants.readHostUrl + "i/getWeather"
        val paramsMap = buildMap {
            put("adcode", adcode)
            put("from_scene", "2")
        }
        return channelFlow<Result<WeatherResp>> {
            val postRequest = TNRequest.PostRequest<WeatherResp>(url)
            val builder = postRequest.responseOnMain(true)
                .jsonParser(WeatherRespParser)
                .addBodyParams(paramsMap)
            // Debug builds add an extra body parameter to the request.
            if (AppUtil.isDebugMode()) {
                postRequest.addBodyParams("debug_wcode", "02")
            }
            // The same producer scope serves as both the success and the error channel; trySend
            // does not suspend, so the network callback never blocks on the flow.
            builder.response(WeatherRespCallback(this, this))
            val request = builder.submit()
            awaitClose {
                request.cancelRequest()
            }
        }.map {
            it.getOrThrow()
        }
    }

    private class WeatherRespCallback(
        private val successChannel: ProducerScope<Result<WeatherResp>>,
        private val errorChannel: ProducerScope<Result<WeatherResp>>,
    ) : ResponseCallback<WeatherResp> {
        /**
         * A cancelled request sends nothing, so the flow emits no value for it.
         */
        override fun onCanceled(request: TNRequest<WeatherResp>?, result: CommandResult<WeatherResp>?) {
        }

        override fun onSuccess(request: TNRequest<WeatherResp>?, result: CommandResult<WeatherResp>?) {
            successChannel.trySend(Result.success(result!!.data))
        }

        override fun onError(request: TNRequest<WeatherResp>?, result: CommandResult<WeatherResp>?) {
            errorChannel.trySend(Result.failure(TNRequestException(result)))
        }
    }

    private object WeatherRespParser : StringParser<WeatherResp> {
        override fun parse(s: String): WeatherResp {
            return GsonProvider2.getGson().fromJson(s, WeatherResp::class.java)
        }
    }

    companion object
}
