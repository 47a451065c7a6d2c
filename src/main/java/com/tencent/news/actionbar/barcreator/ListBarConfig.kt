/*
 * Binds the rows under the annotated key to a config typed as ActionBarConfig, loaded in batch and
 * saved.
 */
package com.tencent.news.actionbar.barcreator

import com.tencent.news.config.ActionBarConfig
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey(value = "wuwei_ww_actionbar_listbar_6280_android", batchLoad = true)
@SaveConfig
class ListBarConfig : BaseWuWeiConfig<ActionBarConfig>() {
    /**
     * Resolution adds no post-processing.
     */
    override fun onConfigResolved() {
    }

    companion object {
        /**
         * Fixed serialization id for this config class.
         */
        private const val serialVersionUID: Long = 6222364445948702448L
    }
}
