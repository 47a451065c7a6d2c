package com.tencent.news.audio.tingting.pojo

import java.io.Serializable

/**
 * The origin channel is a plain constructor parameter, not a property, so it is not stored or
 * serialized.
 */
class TingTingPlayChannelChangeEvent(
    /**
     * 原始频道
     */
    originChannel: TingTingChannel,
) : Serializable
