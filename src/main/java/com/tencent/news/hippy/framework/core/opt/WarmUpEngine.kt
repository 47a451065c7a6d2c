package com.tencent.news.hippy.framework.core.opt

import com.tencent.mtt.hippy.HippyEngine

/***
 * 预热引擎
 *
 * cacheKey: 缓存的Key，用来匹配复用的Engine
 */
class WarmUpEngine(
    val engine: HippyEngine,
    val reusable: Boolean = true,
    preloaded: Boolean = false,
    val cacheKey: String?,
    val moduleName: String? = null,
)
