/*
 * Move-channel popup whose texts and images all come from SportVipMoveChannelConfig.
 */
package com.tencent.news.vip

class SportVipMoveChannelCtrl(channelName: String) : VipMoveChannelPopupBase(channelName) {
    override val config: VipPopConfig
        get() {
            return SportVipMoveChannelConfig
        }
}
