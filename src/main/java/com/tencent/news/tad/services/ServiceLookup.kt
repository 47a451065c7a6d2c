/*
 * Looks up a service by class through Services.get and hands it to a mapper or a consumer; a
 * missing service skips the callback.
 */
package com.tencent.news.tad.services

import androidx.annotation.CheckResult
import com.tencent.news.qnrouter.service.Services

object ServiceLookup {

    /**
     * 获取 Service 并转换为指定类型
     */
    @JvmStatic
    @CheckResult
    fun <T, R> mapService(clazz: Class<T>, mapper: ServiceMapper<T, R>): R? {
        val service = Services.get(clazz) ?: return null

        // The mapper may also return null, so a null result alone doesn't show whether the service
        // existed.
        return mapper.apply(service)
    }

    /**
     * 获取 Service 并执行指定操作
     */
    @JvmStatic
    fun <T> consumeService(clazz: Class<T>, consumer: ServiceConsumer<T>) {
        val service = Services.get(clazz) ?: return

        consumer.apply(service)
    }

    fun interface ServiceMapper<T, R> {
        fun apply(service: T): R?
    }

    fun interface ServiceConsumer<in T> {
        fun apply(service: T)
    }
}
