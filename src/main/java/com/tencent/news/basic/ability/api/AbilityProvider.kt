/*
 * Looks up a protocol handler by name, yielding null when there is none.
 */
package com.tencent.news.basic.ability.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 脚手架能力
 */
@Api
interface AbilityProvider {
    fun getAbility(name: String): ProtocolHandler?
}
