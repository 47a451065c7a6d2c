package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.listener.RDeliveryListener
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.report.SUCCESS_ERROR
import com.tencent.rdelivery.reshub.report.toLoadError

/**
 * The resource hub as the app calls it: local lookups (loadResource, loadLocalResource,
 * loadResourceAt for one version), deletes (deleteRes of an item, removeLocalConfig for a key's
 * local config), loads that report through a [LoadCallback] (fetchResource, prefetchResource,
 * updateResource; loadBatch for a set), an interceptor (addInterceptor) and the listener of config
 * updates (setListener).
 *
 * A hub that only answers lookups gets the loads for free: they report what the lookup finds.
 */
interface ResHub {

    fun removeLocalConfig(key: String)

    fun loadLocalResource(key: String, force: Boolean = false): ResHubItem?

    fun loadResource(key: String, force: Boolean = false): ResHubItem?

    fun loadResource(key: String): ResHubItem? = loadResource(key, false)

    fun deleteRes(item: ResHubItem)

    fun loadResourceAt(key: String, version: Long, force: Boolean = false): ResHubItem?

    fun addInterceptor(interceptor: ResInterceptor)

    fun setListener(listener: RDeliveryListener?)

    fun loadBatch(names: Set<String>, batchCallback: BatchLoadCallback?) {
        val results = HashMap<String, ResHubItem>()
        val errors = HashMap<String, ResLoadError>()
        names.forEach { name ->
            val item = loadResource(name, false)
            if (item != null) {
                results[name] = item
            } else {
                errors[name] = notFound(name)
            }
        }
        batchCallback?.onComplete(errors.isEmpty(), results, errors)
    }

    fun fetchResource(key: String, callback: LoadCallback?) {
        updateResource(key, callback, false)
    }

    fun updateResource(key: String, callback: LoadCallback?, force: Boolean = false) {
        val item = loadResource(key, force)
        callback?.onComplete(item != null, item, if (item != null) SUCCESS_ERROR else notFound(key))
    }

    fun prefetchResource(key: String, callback: LoadCallback?) {
        updateResource(key, callback, false)
    }

    companion object {
        /**
         * Code of a load that found no copy of the resource on the device (chosen: no caller names one).
         */
        const val CODE_NOT_FOUND = 1

        fun notFound(key: String): ResLoadError = ReportResult().also {
            it.code = CODE_NOT_FOUND
            it.message = "resource not found: $key"
        }.toLoadError()
    }
}
