/*
 * Operator factory for provider type "1" that returns an ExtendedOperator, the flag store used
 * alongside the parser OneTypeParserFactory builds for the same type.
 */
package com.tencent.news.qnchannel.operator

import com.tencent.news.qnchannel.api.ChannelFlagStore
import com.tencent.news.qnchannel.api.ChannelManager

internal class ExtOperatorFactory : OperatorFactory {

    override fun matches(type: String): Boolean = type == "1"
    override fun createOperator(manager: ChannelManager): ChannelFlagStore {
        return ExtendedOperator(manager)
    }
}
