/*
 * Factory service that, on each createRoute call, builds a new NoSplashVideoAddonInterceptor from
 * the given item and useBundleItem flag.
 */
package com.tencent.news.qnrouter

import com.tencent.news.kkvideo.playlogic.RouteFactory
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.base.AbstractInterceptor

@Service
class NoSplashVideoAddonProvider : RouteFactory {

    override fun createRoute(item: Item?, useBundleItem: Boolean): AbstractInterceptor<Any> {
        return NoSplashVideoAddonInterceptor(item, useBundleItem)
    }
}
