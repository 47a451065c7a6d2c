/*
 * Resolves a scene name to its BizScene; a name matching no sceneName gives Unknown.
 */
package com.tencent.news.perf.api

/**
 * 按场景名查找场景，找不到时返回 Unknown
 */
internal fun String?.findBizScene(): BizScene {
    return BizScene.values().firstOrNull { it.sceneName == this } ?: BizScene.Unknown
}
