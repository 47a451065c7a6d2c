package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.listener.RDeliveryListener

/**
 * A hub client under its own member names; as the app's [ResHub] each of its members is the one of the
 * same meaning here.
 */
interface ResHubApi : ResHub {
    fun deleteRes(res: ResHubItem)

    fun loadResource(resId: String, asyncLoad: Boolean): ResHubItem?

    fun loadResourceAt(resId: String, taskId: Long, asyncLoad: Boolean): ResHubItem?

    fun fetchResource(resId: String, callback: LoadCallback?)

    fun prefetchResource(resId: String, callback: LoadCallback?)

    fun addInterceptor(interceptor: ResInterceptor)

    fun removeLocalConfig(resId: String)

    fun updateResource(resId: String, callback: LoadCallback?, forceUpdate: Boolean)

    fun setListener(listener: RDeliveryListener?)

    fun loadBatch(ids: Set<String>, batchCallback: BatchLoadCallback?)

    fun loadLocalResource(resId: String, asyncParse: Boolean): ResHubItem?

    override fun ˈ(key: String) = removeLocalConfig(key)

    override fun ˎ(key: String, force: Boolean): ResHubItem? = loadLocalResource(key, force)

    override fun ʼ(key: String, force: Boolean): ResHubItem? = loadResource(key, force)

    override fun ʻ(item: ResHubItem) = deleteRes(item)

    override fun ʽ(key: String, version: Long, force: Boolean): ResHubItem? = loadResourceAt(key, version, force)

    override fun ˆ(interceptor: ResInterceptor) = addInterceptor(interceptor)

    override fun ˊ(listener: RDeliveryListener?) = setListener(listener)

    override fun ˋ(names: Set<String>, batchCallback: BatchLoadCallback?) = loadBatch(names, batchCallback)

    override fun ʿ(key: String, callback: LoadCallback?) = fetchResource(key, callback)

    override fun ˉ(key: String, callback: LoadCallback?, force: Boolean) = updateResource(key, callback, force)

    override fun ʾ(key: String, callback: LoadCallback?) = prefetchResource(key, callback)
}
