/*
 * Wraps one annotated loader method with the arguments it needs and records the outcome for later
 * readers. execute passes the shared holder for holder-typed parameters and a proxy for each other
 * interface parameter, then invokes the method. It stores the return value, marks the task done
 * and wakes any threads waiting on the Method object.
 */
package com.tencent.news.preloader

import com.tencent.news.basebiz.BasePageDataHolder
import com.tencent.news.basebiz.PageDataHolderUtils
import com.tencent.news.preloader.proxy2.PendingCallHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 统一封装执行逻辑
 */
class PreloadTask2(
    val method: Method,
    val loader: IDataLoader<*>,
    val holder: BasePageDataHolder
) {

    @Volatile
    var done: Boolean = false

    /**
     * The name the proxy handler reads [done] under.
     */
    val isDone: Boolean get() = done

    var result: Any? = null

    var proxyHandler: PendingCallHandler? = null

    // 参数都能构造时执行 method 并返回 true，否则不执行并返回 false
    fun execute(): Boolean {
        val parameterTypes = method.parameterTypes
        return if (isSupportedParameters(parameterTypes)) {
            val args: Array<Any?> = createArguments(parameterTypes)
            result = method.invoke(loader, *args)
            // Notification happens under the Method's monitor, so a waiter that checks done while
            // holding that same lock cannot miss it.
            synchronized(method) {
                done = true
                (method as java.lang.Object).notifyAll()
            }
            true
        } else {
            false
        }
    }

    /**
     * 在原函数的参数中，
     * 如果参数类型是 BasePageDataHolder 则传入内置的
     * 如果参数类型是其它类型的 interface 则传入代理类
     */
    private fun createArguments(parameterTypes: Array<Class<*>>): Array<Any?> {
        val length = parameterTypes.size
        val array = arrayOfNulls<Any?>(length)
        for (i in 0 until length) {
            val parameterType = parameterTypes[i]
            if (PageDataHolderUtils.isPageDataHolderClass(parameterType)) {
                array[i] = holder
            } else {
                PendingCallHandler().let {
                    array[i] = Proxy.newProxyInstance(parameterType.classLoader, arrayOf<Class<*>>(parameterType), it)
                    proxyHandler = it
                }
            }
        }
        return array
    }

    private fun isSupportedParameters(parameterTypes: Array<Class<*>>): Boolean {
        // Any other parameter type, such as a concrete class or a primitive, makes the task
        // unsupported, so execute returns false without invoking anything.
        return parameterTypes.all { PageDataHolderUtils.isPageDataHolderClass(it) || it.isInterface }
    }
}
