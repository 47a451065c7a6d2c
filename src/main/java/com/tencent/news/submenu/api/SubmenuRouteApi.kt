package com.tencent.news.submenu.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 二级导航栏和频道路由的处理
 */
@Api
interface SubmenuRouteApi {
    /**
     * 二级导航栏中，点击 Item 进行频道跳转，是否可以直接路由
     */
    fun canRoute(srcChannel: String, dstChannel: String): Boolean
}
