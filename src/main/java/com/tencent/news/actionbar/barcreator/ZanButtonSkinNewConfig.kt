/*
 * Reads the same row type as ZanButtonSkinConfig under a different key and, once parsing finishes,
 * passes the parsed data to ZanSkinConfigCache.
 */
package com.tencent.news.actionbar.barcreator

import com.tencent.news.actionbar.utils.ZanSkinConfigCache
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey(batchLoad = true, value = "zan_skin_config_new")
@SaveConfig
class ZanButtonSkinNewConfig : BaseWuWeiConfig<ZanButtonSkinConfig.Data>() {
    override fun onParseFinish() {
        // The base step runs first, so its work on data is done before the cache receives it.
        super.onParseFinish()
        ZanSkinConfigCache.INSTANCE.updateConfigs(data)
    }

    companion object {
        private val serialVersionUID: Long = 5317754927015505127L
    }
}
