/*
 * Builds the float news detail component with no extra wiring.
 */
package com.tencent.ilive.components.floatnewsdetailcomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.floatnewsdetailcomponent.FloatNewsDetailComponentImpl

class FloatNewsDetailComponentBuilder : BaseComponentBuilder() {

    /**
     * 创建实现类 [FloatNewsDetailComponentImpl]
     * @return [FloatNewsDetailComponentImpl]
     */
    fun createImpl(): FloatNewsDetailComponentImpl = FloatNewsDetailComponentImpl()

    override fun build(): Any {
        // createImpl returns the concrete type, and build hands back that same new instance typed
        // as Any.
        return createImpl()
    }
}
