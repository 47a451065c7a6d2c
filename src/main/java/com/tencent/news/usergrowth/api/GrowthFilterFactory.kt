package com.tencent.news.usergrowth.api

import com.trello.rxlifecycle.android.FragmentEvent

import com.tencent.news.qnrouter.annotation.Api

/**
 * 成长相关过滤器工厂接口
 */
@Api
interface GrowthFilterFactory {
    /**
     * 创建过滤器
     *
     * @param lifecycle Fragment的生命周期
     * @return GrowthItemFilter实例
     */
    fun createFilter(lifecycle: com.trello.rxlifecycle.LifecycleProvider<FragmentEvent>, callback: Runnable): GrowthItemFilter
}
