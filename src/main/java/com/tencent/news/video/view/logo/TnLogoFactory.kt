/*
 * Builds a remote config of logo scene white lists on first use, logs each list it sees, and
 * returns the first row or built-in scene lists when none is delivered.
 */
package com.tencent.news.video.view.logo

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.log.LogFacade

/**
 * Created on first access through whiteListConfig; the change callback and the initial apply both
 * only log.
 */
private val config = lazy {
    RDeliveryConfigItem(
        TnLogoWhiteListRow::class.java,
        "video_logo_type_white_list",
        "[{\"normal_scene\":\"29,3,12,13,35,75\",\"tv_scene\":\"5,14,43,76\"}]"
    ) {
        // Logs through getWhiteList, so an empty update logs the fallback lists.
        onWhiteListChanged(getWhiteList())
    }.apply {
        onWhiteListChanged(value?.firstOrNull())
    }
}

// region RDelivery相关逻辑

private fun onWhiteListChanged(whiteList: TnLogoWhiteList?) {
    LogFacade.log("TnLogoFactory", "white list changed: normalScene: ${whiteList?.normalScene}, tvScene: ${whiteList?.tvScene}")
}

private val whiteListConfig: RDeliveryConfigItem<TnLogoWhiteListRow>
    get() = config.value

internal fun getWhiteList(): TnLogoWhiteList {
    // Only the first row is used, and any later rows are ignored.
    val whiteList = whiteListConfig.value?.firstOrNull()
    // 为空时使用默认值
    if (whiteList == null) {
        return TnLogoWhiteList("29,3,12,13,35,75", "5,14,43,76")
    }

    return whiteList
}

// endregion
