/*
 * Creates a new HeartClickGuideComponentImpl on every build call and injects nothing into it.
 */
package com.tencent.ilive.components.heartclickguide

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.heartclickguidecomponent.HeartClickGuideComponentImpl

class HeartClickGuideComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return HeartClickGuideComponentImpl()
    }
}
