/*
 * Builder for the fullscreen float heart variant, which returns a new instance on each call and
 * sets no presenter or provider.
 */
package com.tencent.ilive.components.floatheartcomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.uicomponent.floatheartcomponent.FullscreenFloatHeartComponentImpl

class FullscreenFloatHeartComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return FullscreenFloatHeartComponentImpl()
    }
}
