/*
 * Decides whether AI sharing is offered for an item. In debug builds a local preference can force
 * it on. Otherwise the app flag must be on, the item's enableAiShare must be 1 and a remote
 * switch, off by default, must be on.
 */
package com.tencent.news.share.utils

import android.content.Context
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.AppUtil

fun isAiShareEnabled(item: Item?) = when {
    AppUtil.isDebugMode() && AppUtil.getSharedPreferences(
        "sp_config",
        Context.MODE_PRIVATE
    ).getBoolean("debug_force_enable_ai_share", false) -> {
        true
    }

    AppConfig.getBoolean("enable_aigc_chat") -> {
        item?.switchControl?.enableAiShare == 1 &&
            RDConfig.getSwitch("news_sis_video_chat_share", false)
    }

    else -> false
}
