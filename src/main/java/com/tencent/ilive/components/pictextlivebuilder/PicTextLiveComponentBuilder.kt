/*
 * Builds the pic-text live PK header component: build delegates to createPkHeaderComponent, which
 * creates the component and attaches a presenter before returning it.
 */
package com.tencent.ilive.components.pictextlivebuilder

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.pictextliveheadercomponent.PicTextLivePkHeaderComponentImpl
import com.tencent.ilive.pictextliveheadercomponent.PkHeaderPresenter

class PicTextLiveComponentBuilder : BaseComponentBuilder() {

    /**
     * @desc 组件构造函数
     * @return 返回创建的组件实例
     */
    override fun build(): Any {
        return createPkHeaderComponent()
    }

    fun createPkHeaderComponent(): PicTextLivePkHeaderComponentImpl {
        return PicTextLivePkHeaderComponentImpl().apply {
            // The presenter is constructed from the builder's inherited services reference, read
            // when the component is created.
            setPresenter(PkHeaderPresenter(services))
        }
    }
}
