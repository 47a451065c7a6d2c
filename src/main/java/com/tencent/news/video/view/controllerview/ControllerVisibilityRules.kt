package com.tencent.news.video.view.controllerview

import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.video.view.viewconfig.VideoViewConfig

/**
 * 面板 / 控制条 / Tip 等区域的统一判定规则。
 */
object ControllerVisibilityRules {

    /** loading 为 true，或 mode 为 0 且 hdEnabled 为 false 时返回 true */
    @JvmStatic
    fun canShowControls(mode: Int, config: VideoViewConfig?): Boolean {
        val loadingHidden = config?.loading.isTrue()
        // A null config makes isFalse() false, so hdBlocked needs a non-null config with hdEnabled
        // false.
        val hdBlocked = mode == 0 && config?.hdEnabled.isFalse()
        return loadingHidden || hdBlocked
    }

    /** mode 为 2 或 hdEnabled 为 true 时返回 true */
    @JvmStatic
    fun canShowPanel(mode: Int, config: VideoViewConfig?): Boolean {
        return mode == 2 || config?.hdEnabled.isTrue()
    }

    /** Tip 区域的判定：
     * 1. loading 为 true，或 mode 为 0 且 hdEnabled 为 false，才可能返回 true；
     * 2. config.offline 为 true 时一律返回 false。 */
    @JvmStatic
    fun canShowTip(mode: Int, config: VideoViewConfig?): Boolean {
        // Same condition as canShowControls, so a tip can only show where controls can.
        val allowByMode = config?.loading.isTrue() || (mode == 0 && config?.hdEnabled.isFalse())
        if (!allowByMode) return false
        // The offline check runs only after the mode check passes; a null config never reaches
        // true here.
        if (config?.offline == true) return false
        return true
    }
}
