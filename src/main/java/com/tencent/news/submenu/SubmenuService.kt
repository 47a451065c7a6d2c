package com.tencent.news.submenu

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

/**
 * submenu 模块的动态特性服务实现，以 L5_submenu 注册。
 */
@Service(implName = "L5_submenu", singleton = false)
class SubmenuService : PreloadableFeature {
    /**
     * 沿用接口的默认预加载判定。
     */
    override fun preload(): Boolean = super.preload()

    /**
     * 始终返回 true。
     */
    override fun isPreloadEnabled(): Boolean = true
}
