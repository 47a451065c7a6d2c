package com.tencent.news.audio.tingting.pojo

import java.io.Serializable

/**
 * The origin channel is stored as a property so that receivers can read it.
 */
class TingTingPlayChannelChangeEvent(
    /**
     * 原始频道
     */
    val originChannel: TingTingChannel,
) : Serializable
