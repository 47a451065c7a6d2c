/*
 * Chains a CloudGameFetcher for the given game id behind a DataInterceptor and forwards its
 * outcome to a CloudGameCallback. A model goes to onSuccess; a null model, or any error, goes to
 * onError with the message.
 */
package com.tencent.news.redirect.interceptor

import com.tencent.news.model.CloudGameModel
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.qnrouter.data.DataInterceptor

class CloudGameInterceptor (
    map: HashMap<String, String>? = null,
    gameID: String?,
    private val callback: CloudGameCallback
) : DataInterceptor<Any?>(map, gameID.orEmpty()) {

    init {
        // The interceptor takes the chain's untyped results; the fetcher's model arrives as notifyData's value.
        @Suppress("UNCHECKED_CAST")
        setNext(CloudGameFetcher(gameID) as DataFetcher<Any?>)
    }

    override fun notifyData(data: Any?): Boolean {
        return handleModel(data as CloudGameModel?)
    }

    fun handleModel(model: CloudGameModel?): Boolean {
        if (model == null) {
            notifyError(500, "数据为空")
            return false
        }
        callback.onSuccess(model)
        return true
    }

    /**
     * Tells the callback first, then returns whatever the base class's handling returns;
     * handleModel's null case also passes through here with status 500.
     */
    override fun notifyError(status: Int, message: String?): Boolean {
        callback.onError(message)
        return super.notifyError(status, message)
    }
}
