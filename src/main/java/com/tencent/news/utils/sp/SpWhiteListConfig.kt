/*
 * Turns the parsed white-list rows into name-to-type pairs and hands them to SpWhiteList once
 * parsing finishes.
 */
package com.tencent.news.utils.sp

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * sp白名单配置
 */
@SaveConfig
@WuWeiKey(value = "wuwei_ww_force_sp_white_list", batchLoad = true)
class SpWhiteListConfig : BaseWuWeiConfig<SpWhiteListConfig.Data?>() {

    override fun onParseFinish() {
        super.onParseFinish()
        // Null rows and rows with a null name are dropped. If configTable itself is null,
        // updateRules receives null.
        SpWhiteList.updateRules(configTable?.mapNotNull { data ->
            val name = data?.name
            if (data != null && name != null) {
                name to data.type
            } else {
                null
            }
        })
    }

    class Data : BaseWuWeiConfig.WuWeiConfigRow() {
        var name: String? = ""
        var type = 0
    }
}
