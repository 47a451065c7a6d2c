/*
 * Gives the framework a player error retry component, creating a new, unconfigured instance each
 * time build is called.
 */
package com.tencent.ilive.components.playererrorretrycomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.playererrorretrycomponent.PlayerErrorRetryComponentImpl

class PlayerErrorRetryComponentBuilder : BaseComponentBuilder() {

    /**
     * @desc 组件构造函数
     * @return 返回创建的组件实例
     */
    override fun build(): Any {
        return PlayerErrorRetryComponentImpl()
    }
}
