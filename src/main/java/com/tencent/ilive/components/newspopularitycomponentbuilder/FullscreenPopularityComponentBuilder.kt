/*
 * Supplies the component framework with a new fullscreen popularity module component, creating a
 * fresh instance on each build call with no setup.
 */
package com.tencent.ilive.components.newspopularitycomponentbuilder

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.populoritymodulecomponent.FullscreenPopularityModuleComponentImpl

class FullscreenPopularityComponentBuilder : BaseComponentBuilder() {
    /**
     * @desc 组件构造函数
     * @return 返回创建的组件实例
     */
    override fun build(): Any {
        return FullscreenPopularityModuleComponentImpl()
    }
}
