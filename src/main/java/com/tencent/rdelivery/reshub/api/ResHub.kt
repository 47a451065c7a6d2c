package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.listener.RDeliveryListener
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.report.SUCCESS_ERROR
import com.tencent.rdelivery.reshub.report.toLoadError

/**
 * The resource hub as the app calls it: local lookups (ʼ, ˎ, ʻ, ʽ for one version), deletes (ʻ of
 * an item, ˈ for a key's local config), loads that report through a [LoadCallback] (ʿ, ʾ, ˉ; ˋ for a set),
 * an interceptor (ˆ) and the listener of config updates (ˊ).
 *
 * A hub that only answers lookups gets the loads for free: they report what the lookup finds.
 */
interface ResHub {

    fun ˈ(key: String)

    fun ˎ(key: String, force: Boolean = false): ResHubItem?

    fun ʼ(key: String, force: Boolean = false): ResHubItem?

    fun ʻ(key: String): ResHubItem? = ʼ(key, false)

    fun ʻ(item: ResHubItem)

    fun ʽ(key: String, version: Long, force: Boolean = false): ResHubItem?

    fun ˆ(interceptor: ResInterceptor)

    fun ˊ(listener: RDeliveryListener?)

    fun ˋ(names: Set<String>, batchCallback: BatchLoadCallback?) {
        val results = HashMap<String, ResHubItem>()
        val errors = HashMap<String, ResLoadError>()
        names.forEach { name ->
            val item = ʼ(name, false)
            if (item != null) {
                results[name] = item
            } else {
                errors[name] = notFound(name)
            }
        }
        batchCallback?.onComplete(errors.isEmpty(), results, errors)
    }

    fun ʿ(key: String, callback: LoadCallback?) {
        ˉ(key, callback, false)
    }

    fun ˉ(key: String, callback: LoadCallback?, force: Boolean = false) {
        val item = ʼ(key, force)
        callback?.onComplete(item != null, item, if (item != null) SUCCESS_ERROR else notFound(key))
    }

    fun ʾ(key: String, callback: LoadCallback?) {
        ˉ(key, callback, false)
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
