package com.tencent.news.qnrouter

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.qnrouter.item.ItemInterceptorProvider
import com.tencent.news.utils.LogUtils

@HighOrderRegister(ItemAddonInterceptor::class)
object ItemAddonInterceptorRegistry {

    /**
     * Filled from the generated registry table under the ItemAddonInterceptor key.
     */
    @RegisterTable
    private lateinit var creators: HighOrderRegistry<ItemInterceptorProvider>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(ItemAddonInterceptor::class.java.name)
    }

    fun getCreators(): HighOrderRegistry<ItemInterceptorProvider> {
        return creators
    }

    val creatorsList: List<ItemInterceptorProvider>
        get() = try {
            // Any exception while reading the registry is
            // logged and yields an empty list, so callers never see a failure here.
            getCreators().all
        } catch (exp: Exception) {
            LogUtils.logError(LOG_TAG, "getCreatorsList Exception.", exp)
            emptyList()
        }

    private const val LOG_TAG = "ItemAddonInterceptorRegistry"
}
