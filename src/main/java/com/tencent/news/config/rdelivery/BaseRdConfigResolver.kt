/*
 * Reads one RDelivery entry, chosen by the subclass key, turns it into a typed value through
 * parseData and caches that value. fetchConfig fills the cache asynchronously, and getConfig
 * returns the cache or falls back to a synchronous in-memory read. A change listener is registered
 * by the first getConfig call that finds a delivery, and it replaces the cache when its key
 * changes.
 */
package com.tencent.news.config.rdelivery

import com.tencent.news.config.api.rd.RdKeyed
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.listener.ConfigChangeListener2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 按 key 读取 RDelivery 配置并解析、缓存，配置变化时刷新缓存
 */
abstract class BaseRdConfigResolver<T : Any> : RdKeyed<T> {

    /**
     * @desc 异步拉取结束后是否仍没有配置值
     */
    private var fetchDone = false

    /**
     * @desc 缓存的配置值
     */
    private var cachedValue: T? = null

    /**
     * @desc 是否已注册监听器
     */
    private var listenerRegistered = false

    /**
     * @return 实际的配置值，没有数据时抛出异常
     */
    private suspend fun fetchConfigInternal(): T = withContext(Dispatchers.IO) {
        // The block resumes before it returns, so a missing delivery, a missing entry or a null
        // parse result becomes a thrown no data exception.
        suspendCoroutine<T> { continuation ->
            val rdDelivery = RDConfig.getDelivery()
            val data = rdDelivery?.getData(getKey())

            // 解析
            val value = data?.let { parseData(it) }
            if (value != null) {
                continuation.resume(value)
            } else {
                continuation.resumeWithException(Exception("no data"))
            }
        }
    }

    /**
     * 在协程中异步拉取配置并写入缓存
     */
    fun fetchConfig() {
        GlobalScope.launch {
            cachedValue = runCatching { fetchConfigInternal() }.getOrNull()
            // fetchDone is true only when this fetch gave null, and in that case getConfig stops
            // retrying the memory read.
            fetchDone = cachedValue == null
        }
    }

    open fun getConfig(): T? {
        ensureListenerRegistered()

        // 如果存在，直接返回
        val cache = cachedValue
        // A null cache with fetchDone false falls through, so each call repeats the memory read
        // until a value parses.
        if (cache != null || fetchDone) {
            return cache
        }

        // 获取同步数据
        val rdDelivery = RDConfig.getDelivery()
        val data = rdDelivery?.getDataFromMemory(getKey())
        cachedValue = data?.let { parseData(it) }

        return cachedValue
    }

    /**
     * @Description 保证监听器只注册一次
     */
    private fun ensureListenerRegistered() {
        // Without a delivery the flag stays false, so a later getConfig call tries registration
        // again.
        if (listenerRegistered) return
        if (RDConfig.getDelivery() == null) return

        listenerRegistered = true
        registerListener()
    }

    /**
     * @Description 监听配置变化，key 匹配时刷新缓存
     */
    private fun registerListener() {
        // A null delivery adds no listener; the caller sets the flag only when a delivery exists.
        RDConfig.getDelivery()?.apply {
            addConfigChangeListener(object : ConfigChangeListener2 {
                override fun onConfigChanged(key: String, oldData: RDeliveryData?, newData: RDeliveryData?) {
                    if (key == getKey()) {
                        // Removed or unparsable new data clears the cache to null.
                        cachedValue = newData?.let { parseData(it) }
                    }
                }
            })
        }
    }

    /**
     * @param data 拉取的原始数据
     * @return 解析的返回值
     */
    protected abstract fun parseData(data: RDeliveryData?): T?
}
