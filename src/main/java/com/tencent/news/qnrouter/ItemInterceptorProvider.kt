/*
 * Builds, for one item that may be null, a fixed list of two splash video addon interceptors.
 */
package com.tencent.news.qnrouter

import com.tencent.news.chain.Interceptor2
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.item.ItemInterceptorProvider as IItemInterceptorProvider

/**
 * Provides the splash video addon interceptors for an [Item].
 */
@ItemAddonInterceptor
class ItemInterceptorProvider : IItemInterceptorProvider {
    override fun provideInterceptors(item: Item?): List<Interceptor2<Any>> {
        // The splash interceptor always precedes the no-splash one, and both get the same item,
        // even a null one.
        return listOf(
                SplashVideoAddonInterceptor(item),
                NoSplashVideoAddonInterceptor(item)
        )
    }
}
