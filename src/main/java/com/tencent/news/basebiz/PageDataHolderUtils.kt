package com.tencent.news.basebiz

/**
 * Helpers for recognising page data holder types.
 */
object PageDataHolderUtils {

    @JvmStatic
    fun Class<*>.isPageDataHolderClass(): Boolean {
        return BasePageDataHolder::class.java.isAssignableFrom(this)
    }
}
