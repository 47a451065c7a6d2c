package com.tencent.news.ui.view.refresh

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.ui.view.PullHeader.PullHeaderHost

/**
 * @Package: com.tencent.news.ui.view.refresh
 * @Description: 消息流下拉刷新交互
 *
 * 1. 控制下拉刷新刷新动画
 * 2. 下拉提示栏
 *
 */
interface PullRefreshController: PullHeaderHost {

    /**
     * @description: 绑定当前缓存对象
     */
    fun bindNewsCache(cache: AbsNewItemCache?)

    /**
     * @description: 下拉刷新请求
     */
    fun doRefreshRequest()

    /**
     * @description: 注册下拉刷新回调
     */
    fun registerRefreshListener(listener: () -> Unit)

    /**
     * @description: 是否允许下拉刷新
     */
    fun setPullRefreshSwitch(enabled: Boolean)

}
