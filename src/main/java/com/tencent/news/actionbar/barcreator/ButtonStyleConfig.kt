/*
 * Binds the rows stored under the annotated key to a config typed as ActionButtonConfig, loaded in
 * batch and saved. Resolving it adds no extra processing.
 */
package com.tencent.news.actionbar.barcreator

import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey(value = "wuwei_ww_actionbar_buttonstyle_6280_android", batchLoad = true)
@SaveConfig
class ButtonStyleConfig : BaseWuWeiConfig<ActionButtonConfig>() {
    override fun onConfigResolved() {
    }

    companion object {
        /**
         * Fixed serialization id for this config class.
         */
        private const val serialVersionUID: Long = -4218284653525502416L
    }
}
