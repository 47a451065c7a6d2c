/*
 * Builds one player configuration JSON string from fixed local defaults, with the JSON of the
 * remote row keyed "player" merged over them. findPlayerJson picks that row from rdConfig, and
 * tvkPlayerConfig assembles, logs and caches the result on first access, so later remote changes
 * are not seen.
 */
@file:JvmName("TNPlayerConfigKt")

package com.tencent.news.video.config

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.log.LogFacade
import com.tencent.news.tad.business.manager.JsonMergeUtils
import org.json.JSONObject

val rdConfig by lazy { RDeliveryConfigItem(
        TNPlayerConfig::class.java,
        "tvk_player_config"
) }
val localConfig by lazy {
    mapOf(
            "qqlive_asset_player_use_proxy" to VideoAutoPlayPolicy.useAssetPlayerProxy(),
            "vod_fmt" to VideoAutoPlayPolicy.getPreferredVideoFormat(),
            "is_wifi_use_ipv6" to true,
            "use_http_dns_when_sys_dns_failed" to true
    )
}

/**
 * Null when no rows are loaded or no "player" row has non-blank JSON; among duplicate "player"
 * rows the first wins.
 */
fun findPlayerJson(): String? = rdConfig.value?.firstOrNull { it.key == "player" && it.json.isNotBlank() }?.json

fun getPlayerJson(): String? = findPlayerJson()

val tvkPlayerConfig by lazy {
    JSONObject().apply {
        putOpt("player_config", JSONObject().apply {
            LogFacade.warn("TNPlayerConfig", "localConfig = $localConfig")
            // putOpt drops null values, so a null default is left out of the result.
            localConfig.forEach { (k, v) -> putOpt(k, v) }
            // remote "player" row overrides the local defaults; unparsable JSON is ignored
            JsonMergeUtils.mergeJson(this, getPlayerJson()?.takeIf { it.isNotBlank() }?.runCatching { JSONObject(this) }?.getOrNull())
        })
    }.toString().apply { LogFacade.warn("TNPlayerConfig", this) }
}
