package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.listener.RDeliveryListener

/**
 * A hub client: the app's [ResHub] with each of its members left for the client to answer.
 */
interface ResHubApi : ResHub {
    override fun deleteRes(res: ResHubItem)

    override fun loadResource(resId: String, asyncLoad: Boolean): ResHubItem?

    override fun loadResourceAt(resId: String, taskId: Long, asyncLoad: Boolean): ResHubItem?

    override fun fetchResource(resId: String, callback: LoadCallback?)

    override fun prefetchResource(resId: String, callback: LoadCallback?)

    override fun addInterceptor(interceptor: ResInterceptor)

    override fun removeLocalConfig(resId: String)

    override fun updateResource(resId: String, callback: LoadCallback?, forceUpdate: Boolean)

    override fun setListener(listener: RDeliveryListener?)

    override fun loadBatch(ids: Set<String>, batchCallback: BatchLoadCallback?)

    override fun loadLocalResource(resId: String, asyncParse: Boolean): ResHubItem?
}
