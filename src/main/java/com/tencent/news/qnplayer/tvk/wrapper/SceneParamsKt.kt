/*
 * Packs scene data into a single "scene" request parameter on TVKPlayerVideoInfo, chaining
 * appendParam from an empty string into an &-joined key=value list.
 */
@file:JvmName("SceneParamsKt")

package com.tencent.news.qnplayer.tvk.wrapper

import com.tencent.news.extension.toPositveOrNull
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo

/** 添加场景参数 */
@JvmOverloads
internal fun TVKPlayerVideoInfo?.addSceneParams(
    from: String?,
    playerUiType: Int,
    definitionSwitchAdaptRule: String? = null
) {
    if (this == null) {
        return
    }
    // A null or blank from still adds "sdtfrom=" with an empty value, because orEmpty turns it
    // into a non-null empty string.
    if (playerUiType <= 0 && definitionSwitchAdaptRule.isNullOrBlank()) {
        return
    }

    addExtraRequestParamsMap(
        /* key = */ "scene",
        /* value = */ ""
            .appendParam("playerUiType", playerUiType.toPositveOrNull())
            .appendParam("sdtfrom", from.takeUnless { it.isNullOrBlank() }.orEmpty())
            .appendParam("defn_sc_rule", definitionSwitchAdaptRule)
    )
}

/**
 * Null values are skipped. While the accumulator is still blank, including whitespace-only, the
 * pair is written without a leading &.
 */
private fun String.appendParam(key: String, value: Any?): String =
    if (value == null) {
        this
    } else if (isBlank()) {
        "$key=$value"
    } else {
        "$this&$key=$value"
    }
