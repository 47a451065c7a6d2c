/*
 * Hands the framework a windowed popularity module component, creating a new instance on every
 * build call with no further configuration.
 */
package com.tencent.ilive.components.newspopularitycomponentbuilder

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.populoritymodulecomponent.WindowedPopularityModuleComponentImpl

class WindowedPopularityComponentBuilder : BaseComponentBuilder() {

    override fun build(): Any {
        val component = WindowedPopularityModuleComponentImpl()
        return component
    }
}
