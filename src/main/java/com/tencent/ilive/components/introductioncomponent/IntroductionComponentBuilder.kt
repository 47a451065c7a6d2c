/*
 * Builds the introduction component without any presenter or provider.
 */
package com.tencent.ilive.components.introductioncomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.introductioncomponent.IntroductionComponentImpl

class IntroductionComponentBuilder : BaseComponentBuilder() {

    /**
     * 创建实现类 [IntroductionComponentImpl]
     * @return [IntroductionComponentImpl]
     */
    fun createImpl(): IntroductionComponentImpl = IntroductionComponentImpl()

    override fun build(): Any {
        // Each call goes through createImpl, so it returns a new instance typed as Any.
        return createImpl()
    }
}
