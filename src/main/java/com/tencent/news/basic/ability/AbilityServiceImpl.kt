/*
 * Exposes the registry to other modules as the AbilityProvider service: getAbility returns the
 * handler registered under that name, or null when there is none.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.qnrouter.annotation.Service

@Service(service = AbilityProvider::class)
class AbilityServiceImpl : AbilityProvider {
    override fun getAbility(name: String): ProtocolHandler? = AbilityRegistry.find(name)
}
