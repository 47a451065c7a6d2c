/*
 * Picks a ChannelController for a provider type by asking the registered ParserFactory instances
 * in registration order, with ChannelConfigParser as the fallback.
 */
package com.tencent.news.qnchannel.model.parser

import com.tencent.news.qnchannel.api.ChannelController
import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnchannel.api.ProviderType

object ParserRegistry {

    private val parsers = ArrayList<ParserFactory>()

    /**
     * The built-in factories go in first, and the first match wins, so a later register call can't
     * take over type "1" or "0".
     */
    init {
        register(OneTypeParserFactory())
        register(ZeroTypeParserFactory())
    }

    fun register(factory: ParserFactory) {
        parsers.add(factory)
    }

    @JvmStatic
    fun createChannel(manager: ChannelManager, @ProviderType type: String): ChannelController {
        for (parser in parsers) {
            if (parser.matches(type)) {
                return parser.createChannel(manager)
            }
        }
        // A type with no match, such as "2", gets a ChannelConfigParser, the same result as type
        // "0".
        return ChannelConfigParser(manager)
    }
}
