/*
 * Creates the more-live component and wires a new DefaultMoreLiveComponentAdapter into it before
 * returning, so each build yields a component with its own adapter.
 */
package com.tencent.ilive.components.morelivecomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.morelivecomponent.MoreLiveComponentImpl

open class MoreLiveComponentBuilder : BaseComponentBuilder() {

    override fun build(): Any {
        var impl = MoreLiveComponentImpl()
        impl.setMoreLiveAdapter(DefaultMoreLiveComponentAdapter())
        return impl
    }
}
