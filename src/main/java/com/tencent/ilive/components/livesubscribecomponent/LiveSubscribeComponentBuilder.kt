/*
 * Supplies the subscribe component; build() delegates to createComponentImpl, so that one method
 * decides which instance is handed out.
 */
package com.tencent.ilive.components.livesubscribecomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.livesubscribecomponent.LiveSubscribeComponentImpl

class LiveSubscribeComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return createComponentImpl()
    }

    /**
     * Factory step used by build(); each call returns a new LiveSubscribeComponentImpl.
     */
    open fun createComponentImpl() : LiveSubscribeComponentImpl{
        return LiveSubscribeComponentImpl()
    }
}
