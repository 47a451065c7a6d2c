/*
 * Looks up the default ItemInterceptorProvider and appends each interceptor it returns for the
 * item to this request. The same request is returned for chaining.
 */
package com.tencent.news.qnrouter.item

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services

/**
 * 添加ItemFetcher所有的拦截器
 */
fun ComponentRequest.addItemInterceptors(item: Item?): ComponentRequest {
    if (!ItemInterceptorProvider::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    val provider = Services.get(ItemInterceptorProvider::class.java, "_default_impl_", null)
    // A missing provider or a null list leaves the request unchanged.
    provider?.provideInterceptors(item)?.forEach { this.appendInterceptor(it) }
    return this
}
