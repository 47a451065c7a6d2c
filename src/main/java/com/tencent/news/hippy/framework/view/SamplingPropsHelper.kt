package com.tencent.news.hippy.framework.view

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.utils.adapt.floatToPx

/**
 * 采样宽度
 */
internal val Any?.samplingWidth: Int
    get() = ((this.props as? HippyMap)?.getInt("samplingWidth") ?: 0).floatToPx()

/**
 * 采样高度
 */
internal val Any?.samplingHeight: Int
    get() = ((this.props as? HippyMap)?.getInt("samplingHeight") ?: 0).floatToPx()

// 取出 Map 中 "props" 对应的 HippyMap
private val Any?.props: HippyMap?
    get() = (this as? Map<*, *>)?.get("props") as? HippyMap
