/*
 * Merges entries from named registry lookups per regKey and caches each merged list on first
 * request. Class and element entries use separate caches, and every method is synchronized on the
 * object.
 */
package com.tencent.far.highorder.internal

object HighOrderRegistryManager {
    private val registries: MutableMap<String, RegistryLookup> = mutableMapOf()
    private val classInfoCache = hashMapOf<String, List<RegistryEntry<Class<*>>>>() // 缓存
    private val elementInfoCache = hashMapOf<String, List<RegistryEntry<Any>>>() // 缓存

    @Synchronized fun getClassInfos(regKey: String): List<RegistryEntry<Class<*>>> {
        // The merged list is built once per regKey and never cleared, so later changes to
        // registries do not reach keys already cached.
        return classInfoCache.getOrPut(regKey) {
            registries.entries.flatMap {
                it.value.getRegClassInfo(regKey)
            }
        }
    }

    @Synchronized fun getElementInfos(regKey: String): List<RegistryEntry<Any>> {
        return elementInfoCache.getOrPut(regKey) {
            registries.entries.flatMap {
                it.value.getRegElementInfo(regKey)
            }
        }
    }

    @Synchronized fun registerDefaults() {
        // The generated table imports every registered class, so it is looked up by name.
        registries["app"] = Class.forName("com.tencent.far.highorder.registry.HighOrderRegistry_app").newInstance() as RegistryLookup
    }

    /**
     * Runs when the object is first accessed. If the generated class cannot be loaded or cast, the
     * object's initialization fails.
     */
    init {
        registerDefaults()
    }
}
