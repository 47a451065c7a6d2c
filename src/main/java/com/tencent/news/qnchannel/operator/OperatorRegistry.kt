/*
 * Picks a ChannelFlagStore for a provider type by asking the registered OperatorFactory instances
 * in registration order.
 */
package com.tencent.news.qnchannel.operator

import com.tencent.news.qnchannel.api.ChannelFlagStore
import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnchannel.api.ProviderType

object OperatorRegistry {

    private val factories = ArrayList<OperatorFactory>()

    /**
     * The two built-in factories match different types, so their order matters only against later
     * register calls, which can't override "1" or "0".
     */
    init {
        register(ExtOperatorFactory())
        register(DefaultOperatorFactory())
    }

    fun register(factory: OperatorFactory) {
        factories.add(factory)
    }

    @JvmStatic
    fun createOperator(manager: ChannelManager, @ProviderType type: String): ChannelFlagStore {
        for (factory in factories) {
            if (factory.matches(type)) {
                return factory.createOperator(manager)
            }
        }
        // An unmatched type, such as "2", gets a LocalChannelOperator, the same result as type
        // "0".
        return LocalChannelOperator(manager)
    }
}
