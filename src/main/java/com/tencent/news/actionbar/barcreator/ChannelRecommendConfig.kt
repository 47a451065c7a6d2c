/*
 * Holds the config under the annotated key, loaded in batch and saved, as rows of the nested Data
 * type.
 */
package com.tencent.news.actionbar.barcreator

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey(value = "secondary_navigation_rank_tips", batchLoad = true)
@SaveConfig
class ChannelRecommendConfig : BaseWuWeiConfig<ChannelRecommendConfig.Data>() {
    /**
     * Each row starts at 3, 3 and 30 until other values are set.
     */
    class Data : BaseWuWeiConfig.WuWeiConfigRow() {
        var countUse: Int = 3
        var daysBefore: Int = 3
        var daysAfter: Int = 30
    }

    /**
     * Resolving adds no post-processing, so rows stay as loaded.
     */
    override fun onConfigResolved() {
    }
}
