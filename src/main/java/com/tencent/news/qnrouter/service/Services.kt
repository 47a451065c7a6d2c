/*
 * Facade for service lookup: every get, call, getMayNull, safeCall and safeGet form narrows to
 * get(name, implName, creator), which runs resolve. resolve finds the impl map for the name,
 * resolveInstance picks the impl and returns a cached singleton or a fresh object, and
 * createInstance builds it through an APICreator. Misses go to a soft-held IServiceListener, and a
 * name known only in moduleMap triggers a load request instead. The call forms turn null into a
 * NullPointerException through !!.
 */
package com.tencent.news.qnrouter.service

import com.tencent.news.qnrouter.utils.CheckDuplicateConcurrentHashMap
import com.tencent.news.qnrouter.utils.RouterInitializer
import java.lang.ref.Reference
import java.lang.ref.SoftReference

object Services {
    /**
     * Soft references let a listener with no other strong reference be collected, after which
     * notifications are skipped; setting a new one replaces the old.
     */
    private var serviceListener: Reference<IServiceListener>? = null
    private var pageFaultListener: Reference<IServicePageFaultListener>? = null

    /**
     * Live views of ServiceMap's maps, typed read-only but updated by later registrations.
     */
    val implMap: Map<String, CheckDuplicateConcurrentHashMap<String, APIMeta>>
        get() = ServiceMap.getImplMap()

    val moduleMap: Map<String, String>
        get() = ServiceMap.getModuleMap()

    @Deprecated("to be deleted")
    @JvmStatic
    fun instance() = this

    @JvmStatic
    fun init(isDebug: Boolean) {
        RouterInitializer.init(isDebug)
    }

    @JvmStatic
    fun setServiceListener(listener: IServiceListener) {
        serviceListener = SoftReference(listener)
    }

    @JvmStatic
    fun setPageFaultListener(listener: IServicePageFaultListener) {
        pageFaultListener = SoftReference(listener)
    }

    @JvmStatic
    fun register(serviceClz: Class<*>, implName: String?, meta: APIMeta) {
        register(serviceClz.simpleName, serviceClz, implName, meta)
    }

    @JvmStatic
    fun register(serviceName: String, serviceClz: Class<*>, implName: String?, meta: APIMeta) {
        // Null and empty impl names are stored as the default impl, the key used on lookup.
        ServiceMap.register(serviceName, serviceClz, if (implName.isNullOrEmpty()) "_default_impl_" else implName, meta)
    }

    @JvmStatic
    fun unregister(serviceName: String) {
        ServiceMap.unregister(serviceName)
    }

    fun notifyServiceNotFound(serviceName: String, implName: String?) {
        serviceListener?.get()?.onServiceNotFound(serviceName, implName)
    }

    fun loadDynamicModule(moduleName: String, serviceName: String, implName: String?) {
        // Without a page-fault listener the request is dropped. Load outcomes are only printed,
        // and initModule hands the module name to RouterInitializer.
        pageFaultListener?.get()?.onNeedDynamicModule(moduleName, serviceName, implName, object : IModuleLoadCallback {
            override fun onLoadSuccess(moduleName: String?) {
                println(moduleName)
            }

            override fun onLoadError(moduleName: String?, e: Throwable?) {
                println(e?.message)
            }

            @Throws(ReflectiveOperationException::class)
            override fun initModule(moduleName: String?) {
                RouterInitializer.initModule(moduleName)
            }

        })
    }

    @JvmStatic
    fun <T> call(clazz: Class<T>): T {
        // !! throws NullPointerException when no default implementation resolves.
        return get(clazz, "_default_impl_", null)!!
    }

    @JvmStatic
    fun <T> call(clazz: Class<T>, implName: String?): T {
        return get(clazz, implName)!!
    }

    @JvmStatic
    fun <T> call(clazz: Class<T>, implName: String?, creator: APICreator?): T {
        return get(clazz.name, implName, creator)!!
    }

    @JvmStatic
    fun <T> callMayNull(serviceClz: Class<T>, consumer: Consumer<T>) {
        get(serviceClz)?.let {
            consumer.apply(it)
        }
    }

    @JvmStatic
    fun <T> get(clazz: Class<T>): T? {
        return get(clazz, "_default_impl_", null)
    }

    @JvmStatic
    fun <T> get(clazz: Class<T>, implName: String?): T? {
        return get(clazz, implName, null)
    }

    @JvmStatic
    fun <T> get(clazz: Class<T>, implName: String?, creator: APICreator?): T? {
        return get(clazz.name, implName, creator)
    }

    @JvmStatic
    fun <T> get(name: String): T? {
        return get(name, "_default_impl_", null)
    }

    @JvmStatic
    fun <T> get(name: String, implName: String?): T? {
        return get(name, implName, null)
    }

    @JvmStatic
    fun <T> get(name: String, implName: String?, creator: APICreator?): T? {
        return resolve(name, implName, creator)
    }

    @JvmStatic
    fun <T, R> getMayNull(clazz: Class<T>, func: Function<T, R>): R? {
        return get(clazz)?.let { func.apply(it) }
    }

    /** Kotlin callers' form of getMayNull(Class, Function): the block gets the service when one is registered. */
    @JvmSynthetic
    fun <T, R> getMayNull(clazz: Class<T>, block: (T) -> R?): R? {
        return get(clazz)?.let(block)
    }

    @JvmStatic
    fun <T, R> getMayNull(clazz: Class<T>, implName: String?, defaultRet: R? = null, block: T.() -> R?): R? {
        var result: R? = defaultRet
        get(clazz, implName)?.also {
            result = it.block() ?: defaultRet
        }
        return result
    }

    @JvmStatic
    fun <T, R> getMayNull(clazz: Class<T>, implName: String?, func: Function<T, R>): R? {
        return get(clazz, implName)?.let { func.apply(it) }
    }

    fun <T> resolve(serviceName: String, implName: String?, creator: APICreator?): T? {
        // With no impl map, a known module triggers a load request instead of a not-found notice,
        // because loadDynamicModule's Unit result is non-null and skips the second run.
        val implMap = ServiceMap.get(serviceName) ?: run {
            ServiceMap.getModule(serviceName)?.let { moduleName ->
                loadDynamicModule(moduleName, serviceName, implName)
            } ?: run {
                notifyServiceNotFound(serviceName, implName)
            }
            // Returns null in both cases; this call does not wait for the module load.
            return null
        }
        return resolveInstance(implMap, serviceName, implName, creator)
    }

    fun <T> resolveInstance(implMap: Map<String, APIMeta>, serviceName: String, implName: String?, creator: APICreator?): T? {
        // A null or empty implName maps to the default key. A missing impl notifies and returns
        // from the method directly, so the apply below does not notify a second time.
        return (implMap[if (implName.isNullOrEmpty()) "_default_impl_" else implName]
                ?: run {
                    notifyServiceNotFound(serviceName, implName)
                    return null
                }).let {
            when {
                it.isSingleton -> {
                    // Double-checked: the unlocked read serves an existing instance, and the
                    // second check inside the lock on the meta lets only one thread create it.
                    it.getInstance<T>() ?: synchronized(it) {
                        it.getInstance() ?: createInstance<T>(it, creator).also { service ->
                            it.setInstance(service)
                        }
                    }
                }
                else -> {
                    // Non-singletons are built anew on every lookup.
                    createInstance<T>(it, creator)
                }
            }
        }.apply {
            // Reached only after an impl was found, so this reports a null or failed creation.
            if (this == null) {
                notifyServiceNotFound(serviceName, implName)
            }
        }
    }

    fun <T> createInstance(meta: APIMeta, creator: APICreator?): T? {
        @Suppress("NAME_SHADOWING")
        val creator = creator ?: meta.getCreator()
        return try {
            // The cast to T is unchecked because of erasure, so a wrong type is not caught here;
            // exceptions from create are printed and become null.
            creator?.create(meta.implClazz) as T
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> safeCall(clazz: Class<T>, implName: String? = "_default_impl_", callback: (T) -> Unit) {
        // Any failure, whether a missing service via !! or an exception from callback, is
        // swallowed.
        runCatching {
            val serviceInstance = get(clazz, implName ?: "_default_impl_")!!
            callback.invoke(serviceInstance)
        }
    }

    @JvmStatic
    fun <T, R> safeGet(clazz: Class<T>, implName: String? = "_default_impl_", defaultRet: R? = null, block: T.() -> R?): R? {
        return runCatching {
            val serviceInstance = get(clazz, implName ?: "_default_impl_")!!
            // A null from block is returned as is; defaultRet applies only when something throws,
            // including a missing service.
            serviceInstance.block()
        }.getOrDefault(defaultRet)
    }
}
