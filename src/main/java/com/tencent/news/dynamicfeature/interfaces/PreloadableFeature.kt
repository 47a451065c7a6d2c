package com.tencent.news.dynamicfeature.interfaces

import com.tencent.news.qnrouter.annotation.Api

/**
 * 可预加载的Feature接口
 */
@Api
interface PreloadableFeature {

    /**
     * Feature是否支持后台预加载，默认 true
     */
    fun isPreloadEnabled(): Boolean = true

    /**
     * 执行预加载
     *
     * @return 是否成功开始预加载
     */
    fun preload(): Boolean = false
}
