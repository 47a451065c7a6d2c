/*
 * Keeps a remotely configured list of paths that may be pre-requested, plus a SharedPreferences
 * store of captured request entities keyed by path. PreRequestProcessor stores entities through
 * savePreRequestEntity. Later, schedulePreRequests reads them back through an in-memory cache. It
 * replays each one as a POST on a background pool, with a cache-control header built from the
 * entity's maxAge. The config list comes from RDelivery JSON, which parseData and parseConfigs
 * turn into PreRequestConfig objects.
 */
package com.tencent.news.network.prerequest

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.tencent.news.config.rdelivery.BaseRdConfigResolver
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.okhttp3.CacheControl
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.util.concurrent.TimeUnit

object PreRequestManager : BaseRdConfigResolver<List<PreRequestConfig>>() {

    /**
     * Holds the stored entities with maxAge > 0. While it is null or empty, each
     * getPreRequestEntities call reads preferences again.
     */
    var cachedEntities: List<PreRequestEntity>? = null

    override fun getKey(): String = "pre_request_cgi"

    fun savePreRequestEntity(requestEntity: PreRequestEntity) {
        // The store has one entry per path, so saving an entity for a path that is already stored
        // replaces its earlier JSON.
        if (requestEntity.maxAge > 0) {
            getPreferences().edit().putString(requestEntity.cgi, GsonUtils.toJson(requestEntity)).apply()
        } else {
            // maxAge<=0，认为配置已解除了，删除预请求链接
            getPreferences().edit().remove(requestEntity.cgi).apply()
        }
    }

    override fun parseData(rdData: RDeliveryData?): List<PreRequestConfig>? {
        return parseConfigs(rdData)
    }

    fun schedulePreRequests() {
        if (!isPreRequestEnabled()) {
            return
        }
        // The replay runs off the calling thread, on the background pool under the task name
        // shown.
        TaskDispatcher.postToBackgroundPool(NamedPriorityTask.of("PreRequest") {
            sendPreRequests()
        })
    }

    @JvmStatic
    fun sendPreRequests() {
        // If no entity is stored, the loop does not run and no request is sent.
        getPreRequestEntities()?.forEach { entity ->
            val request = TNRequest.PostRequest<Any>(entity.url)
                .addBodyParams(entity.bodyParams)
                .addUrlParams(entity.urlParams)
                .addHeaders(entity.headParams)
                .disableParams(true)

            request.setExtraTag("is_pre_net_request", true)
            // For example, maxAge 300 gives an only-if-cached header with a max-age of 300
            // seconds.
            request.cacheControl(CacheControl.b().onlyIfCached().maxAge(entity.maxAge, TimeUnit.SECONDS).build())
            request.response(object : ResponseCallback<Any?> {
                override fun onSuccess(request: TNRequest<Any?>?, result: CommandResult<Any?>?) {
                    // Only a successful response has its body read; errors and cancellations are
                    // ignored.
                    result?.readBody()
                }

                override fun onError(request: TNRequest<Any?>?, result: CommandResult<Any?>?) {}

                override fun onCanceled(request: TNRequest<Any?>?, result: CommandResult<Any?>?) {}
            }).submit()
        }
    }

    fun parseConfigs(rdData: RDeliveryData?): List<PreRequestConfig>? {
        if (rdData?.configValue != null) {
            // The TypeToken subclass keeps the List element type, so Gson builds PreRequestConfig
            // objects rather than untyped maps.
            return GsonProvider2.getGson().fromJson(rdData.configValue, PreRequestConfigListType().type)
        }
        return null
    }

    fun getPreRequestEntities(): List<PreRequestEntity>? {
        // Preferences are reloaded only when the cache is null or empty. Entities saved while the
        // cache holds a non-empty list do not appear in the result.
        if (cachedEntities.isNullOrEmpty()) {
            val all: Map<String, *> = getPreferences().all
            val list = arrayListOf<PreRequestEntity>()
            for ((_, value) in all) {
                val valueStr = value?.toString()
                // Null values, and values whose parse yields null, are skipped.
                val entity = if (valueStr != null) GsonUtils.fromJson3(valueStr, PreRequestEntity::class.java) else null
                if (entity != null) {
                    list.add(entity)
                }
            }
            // Entries with maxAge <= 0 are dropped here even if they are still in the store.
            cachedEntities = list.filter { it.maxAge > 0 }
        }
        return cachedEntities
    }

    fun getPreRequestCgis(): List<String> {
        // When the global switch is off, no paths are reported, whatever is stored.
        if (!isPreRequestEnabled()) {
            return emptyList()
        }
        return getPreRequestEntities()?.map { it.cgi } ?: emptyList()
    }

    private fun getPreferences(): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE.
        return AppUtil.getSharedPreferences("pre_request_urls", 0)
    }

    class PreRequestConfigListType : TypeToken<List<PreRequestConfig>>()
}
