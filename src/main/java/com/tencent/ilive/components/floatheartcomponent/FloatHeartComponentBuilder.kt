/*
 * Returns a new FloatHeartComponentImpl on every build call, with no extra setup.
 */
package com.tencent.ilive.components.floatheartcomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.uicomponent.floatheartcomponent.FloatHeartComponentImpl

class FloatHeartComponentBuilder : BaseComponentBuilder() {

    override fun build(): Any {
        return FloatHeartComponentImpl()
    }
}
