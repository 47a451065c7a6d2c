/*
 * Factory for provider type "0" that returns a ChannelConfigParser, the same class ParserRegistry
 * falls back to when no factory matches.
 */
package com.tencent.news.qnchannel.model.parser

import com.tencent.news.qnchannel.api.ChannelController
import com.tencent.news.qnchannel.api.ChannelManager

/**
 * **Description:** 解析type == "0" 的频道数据，返回 [ChannelConfigParser]
 *
 */
internal class ZeroTypeParserFactory : ParserFactory {

    override fun matches(type: String): Boolean = "0" == type

    override fun createChannel(manager: ChannelManager): ChannelController {
        return ChannelConfigParser(manager)
    }
}
