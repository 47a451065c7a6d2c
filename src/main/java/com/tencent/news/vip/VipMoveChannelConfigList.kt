/*
 * Named list type for VipMoveChannelConfig entries that adds nothing beyond ArrayList.
 */
package com.tencent.news.vip

class VipMoveChannelConfigList : ArrayList<VipMoveChannelConfig>()
