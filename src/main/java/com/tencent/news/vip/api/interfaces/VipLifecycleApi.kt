/*
 * Declares show and hide callbacks. Unlike the other interfaces here, it carries no @Api mark.
 */
package com.tencent.news.vip.api.interfaces

/**
 * VIP 模块页面生命周期
 */
interface VipLifecycleApi {

    fun onShow()

    fun onHide()
}
