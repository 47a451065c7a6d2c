/*
 * Reads hot-spot subscription settings from RDConfig, each one lazily on first access and then
 * kept for the life of this object, so later config changes are not picked up.
 */
package com.tencent.news.hot.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.utils.GsonUtils

object HotSpotSubscribeConfig {

    val hotSpotSubscribeWording: String by lazy {
        RDConfig.getString("hot_spot_subscribe_wording", "订阅推送")
    }

    val enableHotSpotModuleEntrance by lazy {
        RDConfig.getSwitch("hot_spot_module_subscribe_config",false)
    }

    val hotSpotModuleEntrancePos by lazy {
        // The same key serves as a switch and as JSON data, and the position comes from its
        // "show_pos" field.
        RDConfig.getData("hot_spot_module_subscribe_config")?.getJSONObjectValue()?.optInt("show_pos").toIntOrZero()
    }
  
    val enableHotSpotPageEntrance by lazy {
        RDConfig.getSwitch("hot_spot_page_subscribe_config",false)
    }

    val enableAddHotSpotSubCell by lazy {
        RDConfig.getSwitch("hot_spot_subscribe_cell_config",false)
    }
    val hotSpotSubCellConfig by lazy {
        // If parsing gives null, a default-constructed config is used instead.
        GsonUtils.fromJson(RDConfig.getString("hot_spot_subscribe_cell_config"), HotSpotSubCellConfig::class.java)
            ?: HotSpotSubCellConfig()
    }

    val hotSpotSubCellTitle by lazy {
        hotSpotSubCellConfig.title
    }
    val hotSpotSubCellSubTitle by lazy {
        hotSpotSubCellConfig.subTitle
    }
    val hotSpotSubCellPos by lazy {
        // Splits on commas without trimming or converting, so "3,8" gives ["3", "8"] as strings.
        hotSpotSubCellConfig.showPos.split(",")
    }

}
