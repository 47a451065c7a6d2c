package com.tencent.news.dynamicfeature.interfaces

import com.tencent.news.qnrouter.annotation.Api

/**
 * 状态查询接口
 */
@Api
interface FeatureStatus {

    /**
     * Feature是否已安装
     */
    fun isInstalled(): Boolean
}
