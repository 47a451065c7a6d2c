/*
 * Operator factory for provider type "0" that produces a LocalChannelOperator, which
 * OperatorRegistry also returns when no factory matches.
 */
package com.tencent.news.qnchannel.operator

import com.tencent.news.qnchannel.api.ChannelFlagStore
import com.tencent.news.qnchannel.api.ChannelManager

internal class DefaultOperatorFactory : OperatorFactory {

    override fun matches(type: String): Boolean = type == "0"
    override fun createOperator(manager: ChannelManager): ChannelFlagStore {
        return LocalChannelOperator(manager)
    }
}
