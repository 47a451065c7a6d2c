package com.tencent.news.tad.business.manager

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 广告开关控制
 */
@Api
interface AdSwitchApi {

    /**
     * 业务广告开关
     */
    fun isAdEnabled(): Boolean

    /**
     * 广告支持的条件
     */
    fun isAdSupported(): Boolean

    /**
     * 广告展现
     */
    fun isAdVisible(): Boolean

    /**
     * 广告加载完成
     */
    fun isAdLoaded(): Boolean

    /**
     * 广告屏蔽
     */
    fun isAdBlocked(): Boolean

    /**
     * 广告刷新
     */
    fun isAdRefreshing(): Boolean

    /**
     * 当前是否为广告
     */
    fun isAdItem(item: Item?): Boolean

    /**
     * 广告Item是否有效
     */
    fun isAdItemValid(item: Item?): Boolean

    /**
     * 是否为预加载广告
     */
    fun isAdPreload(): Boolean

    /**
     * 是否为调试
     */
    fun isAdDebug(): Boolean
}
