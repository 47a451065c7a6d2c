/*
 * Declares the sizes a portrait view needs: frame, portrait image, VIP tag size and its x offset.
 * The live pendant and no-scale members have default getters, so implementers need only supply the
 * first four.
 */
package com.tencent.news.portrait.api.size

import android.view.Gravity

interface PortraitSizeConfig {
    val frameSize: Size
    val portraitSize: Size
    val vipTagX: Int
    val vipTagSize: Size

    /**
     * 开播挂件大小
     *
     * 挂件small-动画资源大小
     */
    val liveAnimPendentSize: String?
        get() = ""

    /** 开播挂件位置
     *
     * 挂件small-动画 对齐方式
     */
    val liveAnimPendentGravity: Int
        get() = Gravity.BOTTOM

    /**
     * 是否需要使用不进行scale的尺寸
     */
    val isNoScaleSize: Boolean
        get() = false
}
