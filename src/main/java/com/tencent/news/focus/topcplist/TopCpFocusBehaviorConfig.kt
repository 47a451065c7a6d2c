/*
 * Builds a focus button style by swapping three behaviors into FocusBehaviorConfig: a background
 * with its own focus width, text sized from one dimension, and a pre-icon with its own text size.
 * Each size is looked up through DimenUtils on every getter call, not cached.
 */
package com.tencent.news.focus.topcplist

import com.tencent.news.focus.behavior.bg.ThemeFocusBackground
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig
import com.tencent.news.focus.behavior.preicon.FocusPreIconNormal
import com.tencent.news.focus.behavior.text.FocusTextAlt
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * @Description : 设置关注按钮样式
 */

class TopCpFocusBehaviorConfig : FocusBehaviorConfig(){

    class TopCpFocusPreIconBehavior : FocusPreIconNormal() {
        override fun getTextSize(): Int = DimenUtils.getPixelSize(ResourceIds.resId175)
    }

    class TopCpFocusTextBehavior : FocusTextAlt() {
        override fun getNormalSize(): Int = DimenUtils.getPixelSize(ResourceIds.resId159)

        /**
         * The focused size reuses the normal-size dimension, so the text keeps its size when the
         * focus state toggles.
         */
        override fun getFocusedSize(): Int = DimenUtils.getPixelSize(ResourceIds.resId159)
    }

    class TopCpFocusBgBehavior : ThemeFocusBackground() {
        override fun getFocusWidth(): Int = DimenUtils.getPixelSize(ResourceIds.resId017)
    }


    /**
     * Init runs after the FocusBehaviorConfig constructor, so these assignments replace whatever
     * the superclass put in these slots.
     */
    init {
        background = TopCpFocusBgBehavior()
        text = TopCpFocusTextBehavior()
        preIcon = TopCpFocusPreIconBehavior()
    }
}
