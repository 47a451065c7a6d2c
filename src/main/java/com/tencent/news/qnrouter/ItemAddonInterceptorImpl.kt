/*
 * Supplies the interceptors attached to an item's route by combining a collection-jump interceptor
 * built from the item with whatever each registered addon provider returns for the same item.
 */
package com.tencent.news.qnrouter

import com.tencent.news.chain.Interceptor2
import com.tencent.news.kkvideo.utils.CollectionJumpInterceptor
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.item.ItemInterceptorProvider

/**
 * 先放入合集跳转 interceptor，再追加所有已注册 provider 提供的 interceptor。
 */
@Service
class ItemAddonInterceptorImpl : ItemInterceptorProvider {

    override fun provideInterceptors(item: Item?): List<Interceptor2<Any>> {
        val list: List<Interceptor2<Any>> = listOf(CollectionJumpInterceptor(item))

        // A provider returning null adds nothing, and the registry yields an empty list on
        // failure, so the result still holds the collection interceptor.
        val interceptors = ItemAddonInterceptorRegistry.creatorsList.flatMap {
            it.provideInterceptors(item).orEmpty()
        }
        return list + interceptors
    }
}
