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

    /**
     * Defaults to 0.
     */
    val topMarginDp: Int
        get() = 0

    /**
     * Defaults to 0: the panel ends at the bottom edge.
     */
    val bottomMarginDp: Int
        get() = 0

    val isFullscreen: Boolean
        get() = false

    /**
     * Defaults to false: the panel then takes 65% of the screen height (VerticalVideoCommentWidget).
     */
    val isVisibleOnStart: Boolean
        get() = false

    val transition: VideoTransition?

    val views: WidgetViewRefs?
        get() = null
}
