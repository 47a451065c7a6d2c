/*
 * Declares a key-value config class that annotations bind to key "wuwei_ww_app_ugc_config" with
 * batch loading and saving.
 */
package com.tencent.news.ui.listitem.ugc

import com.tencent.news.utils.config.WuWeiKVMapConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey(value = "wuwei_ww_app_ugc_config", batchLoad = true)
@SaveConfig
class UgcBizConfig : WuWeiKVMapConfig<WuWeiKVMapConfig.Data>() {

    companion object {
        private const val serialVersionUID: Long = -107
    }
}
