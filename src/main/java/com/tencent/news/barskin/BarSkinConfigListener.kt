/*
 * Callback through which BarSkinCache hands each freshly loaded channel skin config to interested
 * parties.
 */
package com.tencent.news.barskin

import com.tencent.news.barskin.model.BarSkinConfig

interface BarSkinConfigListener {
    fun onConfigChanged(config: BarSkinConfig)
}
