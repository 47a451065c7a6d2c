/*
 * Decides whether a channel tab may use the CP VIP indicator animation; this needs a non-null
 * model, show type 110 and the remote config switch, which defaults to false.
 */
package com.tencent.news.submenu.utils

import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.config.rdelivery.RDConfig

/**
 * CP号频道tab VIP身份标识 锚点频道
 */
object ChannelVipIndicatorHelper {

    /**
     * 是否可以使用CP号锚点频道类型
     */
    fun isCpVipIndicatorEnabled(channelModel: ChannelItem?): Boolean {
        return channelModel != null
                && channelModel.channelShowType == 110
                && RDConfig.getBoolean("enable_cp_vip_indicator_lottie", false)
    }
}
