/*
 * Tells whether a class is BasePageDataHolder or a subtype of it.
 */
package com.tencent.news.basebiz

object PageDataHolderUtils {

    @JvmStatic
    fun isPageDataHolderClass(clazz: Class<*>): Boolean {
        return BasePageDataHolder::class.java.isAssignableFrom(clazz)
    }
}
