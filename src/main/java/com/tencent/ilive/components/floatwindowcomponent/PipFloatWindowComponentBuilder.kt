/*
 * Returns a new PipFloatWindowComponentImpl on each build call, with nothing injected into it.
 */
package com.tencent.ilive.components.floatwindowcomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.uicomponent.floatwindowcomponent.PipFloatWindowComponentImpl

class PipFloatWindowComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return PipFloatWindowComponentImpl()
    }
}
