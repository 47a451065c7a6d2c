/*
 * Supplies the live column pendant component; build() creates a fresh
 * LiveColumnPendantComponentImpl on every call, with no configuration.
 */
package com.tencent.ilive.components.livecolumnpendantcomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.livecolumncomponent.LiveColumnPendantComponentImpl

class LiveColumnPendantComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return LiveColumnPendantComponentImpl()
    }
}
