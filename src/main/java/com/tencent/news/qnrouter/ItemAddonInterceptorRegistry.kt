package com.tencent.news.qnrouter

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.news.qnrouter.item.ItemInterceptorProvider
import com.tencent.news.utils.LogUtils3

@HighOrderRegister(ItemAddonInterceptor::class)
object ItemAddonInterceptorRegistry {

    /**
     * Filled by the high-order registration for ItemAddonInterceptor; getCreators throws if read
     * before that happens.
     */
    @RegisterTable
    private lateinit var creators: HighOrderRegistry<ItemInterceptorProvider>

    fun getCreators(): HighOrderRegistry<ItemInterceptorProvider> {
        return creators
    }

    val creatorsList: List<ItemInterceptorProvider>
        get() = try {
            // Any exception while reading the registry, including an uninitialized table, is
            // logged and yields an empty list, so callers never see a failure here.
            getCreators().all
        } catch (exp: Exception) {
            LogUtils3.logError(LOG_TAG, "getCreatorsList Exception.", exp)
            emptyList()
        }

    private const val LOG_TAG = "ItemAddonInterceptorRegistry"
}
