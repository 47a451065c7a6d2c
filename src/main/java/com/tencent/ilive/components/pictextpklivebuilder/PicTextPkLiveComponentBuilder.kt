/*
 * Builds the pic-text common header component: build forwards to createCommonHeaderComponent,
 * which wires a match-info listener before returning the instance.
 */
package com.tencent.ilive.components.pictextpklivebuilder

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.pixtextlivenopkheadercomponent.PixTextLiveCommonHeaderComponentImpl
import com.tencent.ilive.pixtextlivenopkheadercomponent.PixTextLiveHeaderFactory

class PicTextPkLiveComponentBuilder : BaseComponentBuilder() {


    override fun build(): Any {
        return createCommonHeaderComponent()
    }

    fun createCommonHeaderComponent(): PixTextLiveCommonHeaderComponentImpl{
        val header = PixTextLiveCommonHeaderComponentImpl()
        // The listener is a PixTextLiveHeaderFactory built from the builder's inherited services,
        // read when the header is created.
        header.setMatchInfoListener(PixTextLiveHeaderFactory(services))
        return header
    }
}
