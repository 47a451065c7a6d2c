/*
 * ParserRegistry picks this factory for provider type "1", and it builds an ExtendedChannelParser
 * on the given manager.
 */
package com.tencent.news.qnchannel.model.parser

import com.tencent.news.qnchannel.api.ChannelController
import com.tencent.news.qnchannel.api.ChannelManager

/**
 * **Description:** 解析type == "1" 的频道数据，返回 [ExtendedChannelParser]
 *
 */
internal class OneTypeParserFactory : ParserFactory {

    /**
     * This is an exact string match, so "01" or " 1" do not match.
     */
    override fun matches(type: String): Boolean = "1" == type

    override fun createChannel(manager: ChannelManager): ChannelController {
        return ExtendedChannelParser(manager)
    }
}
