/*
 * Exposes a remote switch, read once on first use, that makes normal-channel mute state per item.
 */
package com.tencent.news.kkvideo.playlogic.mute

import com.tencent.news.config.rdelivery.RDConfig

/**
 * 普通频道视频静音状态是否按单个视频保存。
 */
private val normalChannelMuteByItem by lazy { RDConfig.getLegacySwitch("normal_channel_mute_by_item") }

fun isNormalChannelMuteByItem() = normalChannelMuteByItem
