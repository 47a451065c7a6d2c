/*
 * Builds data loaders, returning either a dynamic proxy of the loader interface backed by
 * DataLoaderProxyHandler or a plain instance of the implementation class. The proxy is used only
 * when preloading is requested, the interface passes the annotation checks in DataLoaderReflect
 * and the pre-request experiment is on. Every other path falls back to the implementation's no-arg
 * constructor.
 */
package com.tencent.news.preloader.proxy2

import androidx.annotation.Keep
import com.tencent.news.preloader.DataLoaderReflect
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import java.lang.reflect.Proxy

@Keep
object DataLoaderFactory {

    /**
     * Debug builds throw on a bad interface; release builds return false so the caller falls back
     * to a plain instance.
     */
    private fun checkInterfaceValid(interfaceClass: Class<*>): Boolean {
        if (!DataLoaderReflect.isLoaderInterface(interfaceClass)) {
            if (AppUtil.isDebugMode()) throw RuntimeException("$interfaceClass should have @DataLoaderInterface annotation")
            return false
        }
        if (DataLoaderReflect.getLoaderMethods(interfaceClass).isEmpty()) {
            if (AppUtil.isDebugMode()) throw RuntimeException("$interfaceClass should have @DataLoaderMethod methods")
            return false
        }
        return true
    }

    fun <T> createDataLoader(
        implClass: Class<out T>,
        interfaceClass: Class<out T>,
        enablePreload: Boolean = true
    ): T {
        val instance = if (enablePreload && checkInterfaceValid(interfaceClass) && ClientExpHelper.isPreRequestEnabled()) {
            val proxyInstance = Proxy.newProxyInstance(
                implClass.classLoader,
                arrayOf(interfaceClass),
                DataLoaderProxyHandler(implClass)
            )

            if (interfaceClass.isInstance(proxyInstance)) interfaceClass.cast(proxyInstance) else null
        } else {
            null
        }

        @Suppress("UNCHECKED_CAST")
        return (instance ?: implClass.getConstructor().newInstance()) as T
    }
}
