/*
 * Gives the framework a player accessory component, creating a new instance on every build call
 * without configuring it.
 */
package com.tencent.ilive.components.playeraccessorycomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryComponentImpl

class PlayerAccessoryComponentBuilder : BaseComponentBuilder() {

    override fun build(): Any {
        val component = PlayerAccessoryComponentImpl()
        return component
    }
}
