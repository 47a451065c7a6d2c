/*
 * Supplies the lower right pendant component, returning a new LowerRightPendantComponentImpl from
 * each build() call unconfigured.
 */
package com.tencent.ilive.components.lowerrightpendantcomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.lowerrightpendantcomponent.LowerRightPendantComponentImpl

class LowerRightPendantComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return LowerRightPendantComponentImpl()
    }
}
