package com.tencent.news.baseline.di

import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of the services the host app hands to the baseline module, one instance per type.
 */
object Services {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> registerServices(type: Class<T>, service: T) {
        services[type] = service
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getService(type: Class<T>): T? = services[type] as T?
}
