/*
 * Supplies the news H5 component, returning a new LiveNewsH5ComponentImpl from each build() call
 * without setup.
 */
package com.tencent.ilive.components.livenewsh5component

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.livenewsh5component.LiveNewsH5ComponentImpl

class LiveNewsH5ComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return LiveNewsH5ComponentImpl()
    }
}
