package com.tencent.news.utils.initconfig

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

/**
 * 启动期配置读取优化：配置值按 key 存入 SP，下次启动先读存下的值，再在后台用最新值刷新（见
 * [ConfigOptimizerCreator]）；一个进程内读过的值留在内存里。关闭后直接取最新值。
 */
object InitConfigOptimizer {

    @JvmField
    val instance: InitConfigOptimizer = this

    @Volatile
    var isEnabled: Boolean = true
        private set

    private val values = ConcurrentHashMap<String, Any>()

    val creator by lazy { ConfigOptimizerCreator() }

    private val stringOptimizer by lazy {
        creator.createTypeOptimizer(
            "",
            read = { sp, key -> sp.getString(key, "") ?: "" },
            write = { editor, key, value -> editor.putString(key, value) }
        )
    }

    private val booleanOptimizer by lazy {
        creator.createTypeOptimizer(
            false,
            read = { sp, key -> sp.getBoolean(key, false) },
            write = { editor, key, value -> editor.putBoolean(key, value) }
        )
    }

    private val longOptimizer by lazy {
        creator.createTypeOptimizer(
            0L,
            read = { sp, key -> sp.getLong(key, 0L) },
            write = { editor, key, value -> editor.putLong(key, value) }
        )
    }

    private val intOptimizer by lazy {
        creator.createTypeOptimizer(
            0,
            read = { sp, key -> sp.getInt(key, 0) },
            write = { editor, key, value -> editor.putInt(key, value) }
        )
    }

    private val stringListOptimizer by lazy {
        creator.createClassOptimizer(emptyList<String>(), object : TypeToken<List<String>>() {})
    }

    private val mapOfMapOptimizer by lazy {
        creator.createClassOptimizer(HashMap<String, HashMap<String, String>>(), object : TypeToken<HashMap<String, HashMap<String, String>>>() {})
    }

    @JvmStatic
    fun disable() {
        isEnabled = false
        values.clear()
    }

    /**
     * 丢掉 key 在内存中的值，下次读取重新走存储
     */
    fun invalidate(key: String) {
        values.remove(key)
    }

    @JvmStatic
    fun getString(key: String, supplier: ValueProvider<String>): String {
        if (!isEnabled) {
            return supplier.get() ?: ""
        }
        (values[key] as? String)?.let { return it }
        val value = stringOptimizer(key, supplier)
        values[key] = value
        return value
    }

    @JvmStatic
    fun getBoolean(key: String, supplier: ValueProvider<Boolean>): Boolean {
        if (!isEnabled) {
            return supplier.get() ?: false
        }
        (values[key] as? Boolean)?.let { return it }
        val value = booleanOptimizer(key, supplier)
        values[key] = value
        return value
    }

    @JvmStatic
    fun getInt(key: String, supplier: ValueProvider<Int>): Int {
        if (!isEnabled) {
            return supplier.get() ?: 0
        }
        (values[key] as? Int)?.let { return it }
        val value = intOptimizer(key, supplier)
        values[key] = value
        return value
    }

    @JvmStatic
    fun getLong(key: String, supplier: ValueProvider<Long>): Long {
        if (!isEnabled) {
            return supplier.get() ?: 0L
        }
        (values[key] as? Long)?.let { return it }
        val value = longOptimizer(key, supplier)
        values[key] = value
        return value
    }

    /**
     * 任意类型的配置：由 [optimizer]（见 [ConfigOptimizerCreator.createClassOptimizer]）按 key 读存
     */
    @JvmStatic
    fun <T> getGeneric(key: String, supplier: ValueProvider<T>, optimizer: (String, ValueProvider<T>) -> T): T {
        if (!isEnabled) {
            @Suppress("UNCHECKED_CAST")
            val latest = supplier.get() as T
            return latest
        }
        @Suppress("UNCHECKED_CAST")
        (values[key] as? T)?.let { return it }
        val value = optimizer(key, supplier)
        value?.let { values[key] = it }
        return value
    }

    @JvmStatic
    fun getStringList(key: String, supplier: ValueProvider<List<String>>): List<String> {
        if (!isEnabled) {
            return supplier.get() ?: emptyList()
        }
        @Suppress("UNCHECKED_CAST")
        (values[key] as? List<String>)?.let { return it }
        val value = stringListOptimizer(key, supplier)
        values[key] = value
        return value
    }

    @JvmStatic
    fun getMapOfMap(key: String, supplier: ValueProvider<HashMap<String, HashMap<String, String>>>): HashMap<String, HashMap<String, String>> {
        if (!isEnabled) {
            return supplier.get() ?: HashMap()
        }
        @Suppress("UNCHECKED_CAST")
        (values[key] as? HashMap<String, HashMap<String, String>>)?.let { return it }
        val value = mapOfMapOptimizer(key, supplier)
        values[key] = value
        return value
    }
}
