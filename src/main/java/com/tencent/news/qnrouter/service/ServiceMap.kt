/*
 * Process-wide registry of two concurrent maps, both keyed by a class's full name: implMap holds
 * each service's implementations by impl name, and moduleMap holds a module name. The autoRegister
 * entry points pass RouterInitializer.isDebug() as the checkDuplicate flag to putWithCheck, while
 * register always passes false. Services reads both maps through get and getModule during
 * resolution, and exposes them through getImplMap and getModuleMap, which return the live maps
 * rather than copies.
 */
package com.tencent.news.qnrouter.service

import com.tencent.news.qnrouter.utils.CheckDuplicateConcurrentHashMap
import com.tencent.news.qnrouter.utils.RouterInitializer
import java.util.concurrent.ConcurrentHashMap

internal object ServiceMap {

    /**
     * Large initial capacities limit rehashing while many services register.
     */
    private val implMap = ConcurrentHashMap<String, CheckDuplicateConcurrentHashMap<String, APIMeta>>(1024)
    private val moduleMap = CheckDuplicateConcurrentHashMap<String, String>(512)

    @JvmStatic
    @Throws(IllegalStateException::class)
    fun autoRegister(clazz: Class<*>, implName: String, meta: APIMeta) {
        putImpl(clazz, implName, meta, RouterInitializer.isDebug())
    }

    @JvmStatic
    @Throws(IllegalStateException::class)
    fun autoRegisterModule(clazz: Class<*>, moduleName: String) {
        putModule(clazz, moduleName, RouterInitializer.isDebug())
    }

    @JvmStatic
    fun get(serviceName: String): Map<String, APIMeta>? {
        // Null means nothing was registered under this class name; Services.resolve then consults
        // moduleMap.
        return implMap[serviceName]
    }

    @JvmStatic
    fun getModule(serviceName: String): String? {
        return moduleMap[serviceName]
    }

    @JvmStatic
    fun register(serviceName: String, clazz: Class<*>, implName: String, meta: APIMeta) {
        // Both entries are keyed by clz.name; serviceName is stored as the moduleMap value, not as
        // a key.
        putModule(clazz, serviceName, false)
        putImpl(clazz, implName, meta, false)
    }

    @JvmStatic
    fun unregister(serviceName: String) {
        // Removal uses the given string as the key, so only entries whose key equals it are
        // cleared.
        implMap.remove(serviceName)
        moduleMap.remove(serviceName)
    }

    fun getImplMap(): Map<String, CheckDuplicateConcurrentHashMap<String, APIMeta>> {
        return implMap
    }

    fun getModuleMap(): Map<String, String> {
        return moduleMap
    }

    fun putModule(clz: Class<*>, moduleName: String, checkDuplicate: Boolean) {
        moduleMap.putWithCheck(clz.name, moduleName, checkDuplicate)
    }

    /**
     * The inner map is created once per service through putIfAbsent, so concurrent first
     * registrations share the same inner map.
     */
    fun putImpl(clz: Class<*>, implName: String, meta: APIMeta, checkDuplicate: Boolean) {
        val map: CheckDuplicateConcurrentHashMap<String, APIMeta> = implMap.getOrPut(clz.name) {
            CheckDuplicateConcurrentHashMap()
        }
        map.putWithCheck(implName, meta, checkDuplicate)
    }
}
