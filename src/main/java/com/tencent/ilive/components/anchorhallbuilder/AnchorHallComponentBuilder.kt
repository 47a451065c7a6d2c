/*
 * Builds the anchor hall component and sets a PublishDispatcher, created from the builder's
 * services, as its presenter.
 */
package com.tencent.ilive.components.anchorhallbuilder

import com.tencent.ilive.anchorhallcomponent.AnchorHallComponentImpl
import com.tencent.ilive.anchorhallcomponent.PublishDispatcher
import com.tencent.ilive.base.component.BaseComponentBuilder

class AnchorHallComponentBuilder : BaseComponentBuilder() {

    /**
     * 创建实现类 [AnchorHallComponentImpl]
     * @return [AnchorHallComponentImpl]
     */
    fun createImpl(): AnchorHallComponentImpl = AnchorHallComponentImpl().apply {
        // The presenter is set inside apply, so build returns an instance that is already wired.
        setPresenter(PublishDispatcher(services))
    }

    override fun build(): Any {
        // Each call creates a new instance.
        return  createImpl()
    }
}
