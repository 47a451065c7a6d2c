/*
 * Serves simple pendant configs by pendant id as a cold flow that runs on the IO dispatcher. Each
 * collection first checks an in-memory map. On a miss it reads one fixed remote config key, parses
 * the whole list with Gson, emits the first entry whose id matches and stores it in the map.
 * Failures and misses finish without emitting and are not remembered, so a later collection reads
 * again.
 */
package com.tencent.news.usergrowth.model.impl

import android.text.TextUtils
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType
import com.tencent.news.usergrowth.model.SimplePendantConfig
import com.tencent.news.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SimplePendantConfigResConfigRepository {
    /**
     * Gains one entry per id on its first successful lookup and is never cleared here.
     */
    private val pendantConfigs: MutableMap<String, SimplePendantConfig> by lazy { LinkedHashMap<String, SimplePendantConfig>() }

    fun fetchConfig(pageType: PendantSourcePageType, pendantId: String): Flow<SimplePendantConfig> {
        return flow {
            val config = pendantConfigs[pendantId]
            if (config != null) {
                emit(config)
                return@flow
            }

            // The page type does not choose the key; it only appears in log messages.
            val content = RDConfig.getData(SIMPLE_PENDANT_RD_KEY)?.configValue

            if (TextUtils.isEmpty(content)) {
                LogUtils.logWarn(
                    "CommonPendantController-simple",
                    "failed fetching rdConfig for $pendantId of $pageType"
                )
                return@flow
            }

            // This local shadows the cache field, which is why the store below uses the qualified
            // this.
            val pendantConfigs = try {
                GsonProvider2.getGson().fromJson<List<SimplePendantConfig?>?>(content, SimplePendantConfigListToken().type)
            } catch (e: Exception) {
                LogUtils.logWarn(
                    "CommonPendantController-simple",
                    "json parsing failed when fetching for $pendantId of $pageType"
                )
                null
            }

            if (pendantConfigs == null) {
                return@flow
            }

            val targetConfig = pendantConfigs.firstOrNull { it?.pendantId == pendantId }

            if (targetConfig != null) {
                // cache the parsed config for later lookups by pendant id
                this@SimplePendantConfigResConfigRepository.pendantConfigs[pendantId] = targetConfig
                emit(targetConfig)
            }
        }.flowOn(Dispatchers.IO)
    }

    companion object {
        private const val SIMPLE_PENDANT_RD_KEY = "common_pendant_config"
    }
}
