/*
 * Reads the pendant config list for a page type from remote config, parses it with Gson and emits
 * the entry matching the page identifier into the calling flow collector. Empty content, a parse
 * failure or no match returns without emitting, so the collector receives nothing.
 */
package com.tencent.news.usergrowth.model.impl

import android.text.TextUtils
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType
import com.tencent.news.usergrowth.model.PendantConfig
import com.tencent.news.usergrowth.model.hasSourcePageIdentifier
import com.tencent.news.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PendantConfig>.fetchPendantConfig(
    repository: PendantRepositoryKt,
    pageType: PendantSourcePageType,
    pageIdentifier: String,
) {
    // Throws when the page type has no config key, because the repository asserts it non-null.
    val rdConfigKey = repository.resolveRdConfigKey(pageType)
    val content = RDConfig.getData(rdConfigKey)?.configValue

    if (TextUtils.isEmpty(content)) {
        LogUtils.logWarn(
            "CommonPendantController",
            "failed fetching rdConfig for $pageIdentifier of $pageType"
        )
        return
    }

    val pendantConfigs = try {
        GsonProvider2.getGson().fromJson<List<PendantConfig?>?>(content, PendantConfigListToken().type)
    } catch (e: Exception) {
        LogUtils.logWarn(
            "CommonPendantController",
            "json parsing failed when fetching for $pageIdentifier of $pageType"
        )
        null
    }

    // Gson also returns null for literal JSON null content.
    if (pendantConfigs == null) {
        return
    }

    // Null entries and blank identifiers never match; with duplicates the first entry wins.
    val targetConfig = pendantConfigs.firstOrNull {
        it.hasSourcePageIdentifier && it?.sourcePageIdentifier == pageIdentifier
    }

    if (targetConfig != null) {
        emit(targetConfig)
    }
}
