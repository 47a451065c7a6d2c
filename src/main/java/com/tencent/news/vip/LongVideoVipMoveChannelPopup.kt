/*
 * A move-channel popup whose settings come from LongVideoVipMoveChannelConfig, with all dialog
 * behaviour taken from the base class.
 */
package com.tencent.news.vip

class LongVideoVipMoveChannelPopup(channelName: String) : VipMoveChannelPopupBase(channelName) {

    override val config: VipPopConfig
        get() = LongVideoVipMoveChannelConfig
}
