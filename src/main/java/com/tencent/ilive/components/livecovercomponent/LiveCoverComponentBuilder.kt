/*
 * Supplies the live cover component, returning a new LiveCoverComponentImpl from each build() call
 * without setup.
 */
package com.tencent.ilive.components.livecovercomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.livecovercomponent.LiveCoverComponentImpl

class LiveCoverComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return LiveCoverComponentImpl()
    }
}
