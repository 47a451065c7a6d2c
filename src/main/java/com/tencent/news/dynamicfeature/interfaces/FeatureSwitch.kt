package com.tencent.news.dynamicfeature.interfaces

import com.tencent.news.qnrouter.annotation.Api

/**
 * 功能开关接口
 */
@Api
interface FeatureSwitch {

    /**
     * Feature功能是否已启用
     */
    fun isFeatureEnabled(): Boolean
}
