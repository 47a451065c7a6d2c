package com.tencent.news.kkvideo.shortvideo.widget

import com.tencent.news.res.AttrRes2

/**
 * 组件布局与行为的配置。
 */
interface WidgetLayoutConfig {

    val defaultGravity: Int

    /**
     * Defaults to AttrRes2.attrGroup2Sub21 rather than a literal size.
     */
    val paddingStart: Int
        get() = AttrRes2.attrGroup2Sub21

    /**
     * Defaults to -1, unlike paddingStart.
     */
    val paddingEnd: Int
        get() = -1

    val topMarginDp: Int

    val bottomMarginDp: Int

    val isFullscreen: Boolean
        get() = false

    val isVisibleOnStart: Boolean

    val transition: VideoTransition?

    val views: WidgetViewRefs?
        get() = null
}
