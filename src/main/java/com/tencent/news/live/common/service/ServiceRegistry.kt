/*
 * Maps each service interface class to one implementation object, shared across the whole process
 * through this singleton.
 */
package com.tencent.news.live.common.service

import java.util.HashMap

/**
 * 服务注册中心
 * 用于服务接口的注册和获取
 */
object ServiceRegistry {

    private val services = HashMap<Class<*>, Any>()

    /**
     * 注册
     */
    @JvmStatic
    fun <T> register(service: Class<T>, serviceImpl: Any) {
        // Registering the same class again replaces the earlier implementation.
        services[service] = serviceImpl
    }

    /**
     * 获取
     */
    @JvmStatic
    fun <T> getService(service: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return services[service] as? T
    }
}
