/*
 * Supplies extra interceptors for an item; addItemInterceptors appends whatever list it returns.
 */
package com.tencent.news.qnrouter.item

import com.tencent.news.chain.Interceptor2
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ItemInterceptorProvider {
    /**
     * 提供interceptor
     */
    fun provideInterceptors(item: Item?): List<Interceptor2<Any>>?
}
