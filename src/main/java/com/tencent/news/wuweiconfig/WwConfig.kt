/*
 * Maps config classes to their WwConfigInfo entries and serves typed configs, raw strings and map
 * values out of StageStore. registerConfigs must run first: it installs the ConfigRegistry loader
 * and the KvStore handler and fills both lookup maps, and until then every lookup returns null or
 * "". getConfig parses a config lazily through parseConfig, reading info.file and info.key, and
 * keeps the result on the info. Map keys listed in mapConfigInitKeys take a separate path through
 * the "wwinit_stage_configs" store with a per-info cache. Read and parse timings go to
 * ConfigLoadStats.
 */
package com.tencent.news.wuweiconfig

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.ConfigCallback
import com.tencent.news.utils.config.ConfigManager2
import com.tencent.news.utils.config.WuWeiKVMapConfig
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal class WwConfig : ConfigManager2 {

    /**
     * Concurrent map, so lookups from many threads need no outer lock; its entries are only added,
     * in registerConfigs.
     */
    private val configs = ConcurrentHashMap<Class<out BaseWuWeiConfig<*>>, WwConfigInfo>()

    // Only the first read from the init-stage store is reported.
    @Volatile
    private var stageReported: Boolean = false

    /**
     * Linear scan over every entry; if several infos share the key, the last one visited wins.
     * Returns null when no info matches.
     */
    override fun getString(key: String): String? {
        var info: WwConfigInfo? = null
        for (entry in configs.entries) {
            if (key == entry.value.key) {
                info = entry.value
            }
        }
        return info?.let { StageStore.query(it.file, it.key, "") }
    }

    /**
     * An unregistered class is ignored without notice. The callback is unwatched first so it is
     * never held twice and can move between the weak and strong lists.
     */
    override fun <T : BaseWuWeiConfig<*>> registerConfig(
        configClass: Class<T>,
        callback: ConfigCallback<T>,
        weak: Boolean,
        loadNow: Boolean
    ) {
        val info = configs[configClass] ?: return
        unwatchConfig(configClass, callback)
        @Suppress("UNCHECKED_CAST")
        val cb = callback as ConfigCallback<BaseWuWeiConfig<*>>
        if (weak) {
            info.weakCallbacks.add(WeakReference(cb))
        } else {
            info.callbacks.add(cb)
        }
        if (loadNow) {
            loadConfig(configClass)
        }
    }

    /**
     * Only keys declared in mapConfigInitKeys are written, under info.key + key (info key "abc"
     * and key "x" give "abcx"); a null value is stored as "".
     */
    override fun <T : BaseWuWeiConfig<*>> updateConfig(configClass: Class<T>, key: String?, value: String?) {
        if (key == null) return
        val info = configs[configClass] ?: return
        val mapKeys = info.mapConfigInitKeys ?: return
        if (mapKeys.contains(key)) {
            StageStore.dispatch("wwinit_stage_configs", info.key + key, value ?: "")
        }
    }

    /**
     * Only passes the key to ConfigLoadStats.recordMapKey; this method removes nothing itself.
     */
    override fun <T : BaseWuWeiConfig<*>> removeConfig(configClass: Class<T>, key: String?) {
        if (key == null) return
        configs[configClass]?.let { ConfigLoadStats.recordMapKey(it, key) }
    }

    /**
     * Double-checked load: an unlocked fast path, then a re-check under a lock on the class
     * object, so concurrent callers parse once. In-memory configs are never parsed here and stay
     * null until set elsewhere.
     */
    override fun <T : BaseWuWeiConfig<*>> getConfig(configClass: Class<T>): T? {
        val info = configs[configClass] ?: return null
        val cached = info.config
        if (cached != null) return cached as T?
        synchronized(configClass) {
            if (info.config == null && !info.isInMemory) {
                info.config = parseConfig(configClass)
            }
        }
        return info.config as T?
    }

    /**
     * Unknown classes get a null result at once; otherwise loading is delegated to ConfigRegistry
     * by the info's key.
     */
    override fun <T : BaseWuWeiConfig<*>> loadConfig(configClass: Class<T>, callback: ConfigCallback<T>?) {
        val info = configs[configClass]
        if (info == null) {
            callback?.onConfigLoaded(null)
            return
        }
        ConfigRegistry.loadConfig(info.key, callback)
    }

    /**
     * Init-stage keys bypass full parsing and go to the per-key cache; any other key needs the
     * whole config parsed. The result is "" for an unknown class or a missing value.
     */
    override fun <T : WuWeiKVMapConfig<*>> getMapValue(configClass: Class<T>, key: String): String {
        val info = configs[configClass] ?: return ""
        if (info.mapConfigInitKeys?.contains(key) == true) {
            return getCachedValue(configClass, key)
        }
        return getConfig(configClass)?.getData(key) ?: ""
    }

    /**
     * Acts as get-or-load: it parses if needed, hands an existing config to the callback
     * synchronously, and only falls back to loadConfig when nothing could be parsed.
     */
    override fun <T : BaseWuWeiConfig<*>> unloadConfig(configClass: Class<T>, callback: ConfigCallback<T>?) {
        val info = configs[configClass]
        if (info == null) {
            callback?.onConfigLoaded(null)
            return
        }
        if (info.config == null && !info.isInMemory) {
            info.config = parseConfig(configClass)
        }
        val existing = info.config
        if (existing != null) {
            @Suppress("UNCHECKED_CAST")
            callback?.onConfigLoaded(existing as T)
            return
        }
        loadConfig(configClass, callback)
    }

    // Init-stage map values are read from the stage store once and then kept on the config info.
    @Synchronized
    private fun <T : WuWeiKVMapConfig<*>> getCachedValue(configClass: Class<T>, key: String): String {
        val info = configs[configClass] ?: return ""
        info.mapConfigValues?.get(key)?.let { return it }
        val stageKey = info.key + key
        val start = System.currentTimeMillis()
        val value = StageStore.query("wwinit_stage_configs", stageKey, "")
        // The timing covers only the store query, so the parse time is reported as 0.
        if (!stageReported) {
            val elapsed = System.currentTimeMillis() - start
            ConfigLoadStats.recordLoad("wwinit_stage_configs", stageKey, elapsed, 0L)
            stageReported = true
        }
        // The map is created on first use; the instance lock on this method keeps two threads from
        // creating it at once.
        if (info.mapConfigValues == null) {
            info.mapConfigValues = HashMap()
        }
        info.mapConfigValues?.put(key, value)
        return value ?: ""
    }

    /**
     * Later entries with the same class or key overwrite earlier ones in both maps.
     */
    internal fun registerConfigs(list: List<WwConfigInfo>, loader: ConfigRegistry.Loader?, kvStore: KvStore?) {
        ConfigRegistry.setLoader(loader)
        StageStore.setHandler(kvStore)
        System.currentTimeMillis()
        for (info in list) {
            configs[info.configClass] = info
            ConfigRegistry.configInfos[info.key] = info
        }
    }

    /**
     * Keys of every batchLoad entry are handed to ConfigRegistry in a single call.
     */
    internal fun reportEnabledConfigs() {
        val batchKeys = configs.filterValues { it.batchLoad }
            .map { it.value.key }
        ConfigRegistry.loadConfigs(batchKeys)
    }

    /**
     * I/O time is parseStart - start and parse time is end - parseStart; with start 100,
     * parseStart 130 and end 145 it records 30 and 15. An empty raw string yields null but is
     * still recorded.
     */
    fun <T : BaseWuWeiConfig<*>> parseConfig(configClass: Class<T>): T? {
        val info = configs[configClass] ?: return null
        val key = info.key
        val file = info.file
        val start = System.currentTimeMillis()
        val raw = StageStore.query(file, key, "")
        val parseStart = System.currentTimeMillis()
        val result = if (raw.isNotEmpty()) ConfigParser.parseFromString(raw, configClass) else null
        val end = System.currentTimeMillis()
        ConfigLoadStats.recordLoad(file, key, parseStart - start, end - parseStart)
        return result
    }

    /**
     * Strong callbacks match by equality, weak ones by their current referent.
     */
    internal fun <T : BaseWuWeiConfig<*>> unwatchConfig(configClass: Class<T>, callback: ConfigCallback<*>) {
        configs[configClass]?.apply {
            callbacks.removeAll { it == callback }
            weakCallbacks.removeAll { it.get() == callback }
        }
    }
}
