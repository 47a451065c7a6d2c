/*
 * Keeps a process-wide, size-bounded cache of pre-warmed Hippy engines keyed by bundle name, fills
 * it in the background and hands entries out on request. tryPreload runs quick gating checks and
 * posts work to a background dispatcher. doPreload, synchronized on the singleton, rejects bundles
 * that are already cached or in progress, marks the bundle as in progress in preloadStates and
 * asks HippyConfirmBridge whether to proceed. initPreloadEngine then creates and initialises an
 * engine, caches it and starts loading the module. getPreloadEngine removes a matching entry and
 * returns it, destroying stale ones.
 */
package com.tencent.news.hippy.framework.core.opt

import android.util.LruCache
import androidx.annotation.WorkerThread
import com.tencent.mtt.hippy.bridge.bundleloader.HippyFileBundleLoader
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.isTrueAny
import com.tencent.news.hippy.core.getBundlePath
import com.tencent.news.hippy.framework.core.HippyApiProviderSource
import com.tencent.news.hippy.framework.core.HippyConfirmBridge
import com.tencent.news.hippy.framework.core.HippyEngineLauncher
import com.tencent.news.hippy.framework.core.HippyEngineManager.EngineConfigBuilder
import com.tencent.news.hippy.framework.utils.HippyDebugFlags
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.qnrouter.service.get
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.DetailPlaceholder
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.SwitchProvider
import com.tencent.news.utilshelper.SubscriptionHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * 控制 Hippy 模块的预加载
 *
 * 预加载时机：
 *  是否执行预加载 以接口为准。
 *
 * 逻辑流程：
 *  1. 使用常驻机制。进程活着就缓存起来。最多缓存5个（具体此数字读 RDConfig['max_preload_hippy_module_count'] 的值来设置），超出时按 LRU 移除。
 *  2. 当外部调用 getPreloadEngine 获取引擎时，从缓存中取出并移除。
 *
 * 注意事项：
 *   1. 执行前在 preloadStates 中标记为预加载中，防止同名模块重复预加载，结束后重置。
 *   2. 放入缓存的引擎 isPreloadModuleSuccess 与 isReuseAvailable 均为 true。
 *   3. 收到 DetailPlaceholder 事件时清空缓存。
 */
class ModulePreloadHelper {

    /**
     * LRU map from bundle name to WarmUpEngine; get counts as an access. For example, with a
     * capacity of 5, putting a sixth bundle evicts the least recently accessed one, and
     * entryRemoved destroys its engine.
     */
    private class EngineCache(maxSize: Int) :
        LruCache<String, WarmUpEngine>(maxSize) {
        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: WarmUpEngine,
            newValue: WarmUpEngine?
        ) {
            // Runs on eviction, explicit remove and evictAll alike; only evicted entries (LRU
            // overflow and evictAll) have their engine destroyed here.
            if (evicted) {
                oldValue.engine?.let { HippyEngineLauncher.destroyEngine(it) }
            }
        }
    }

    companion object {

        val instance = ModulePreloadHelper()

        /**
         * Read once when the companion is initialised, so later config changes do not resize the
         * cache. Android's LruCache constructor rejects a value of 0 or less.
         */
        private val maxPreloadModuleCount = RDConfig.getInt("max_preload_hippy_module_count", 5)

        // 模块名 -> 预加载引擎
        private val engineCache = EngineCache(maxPreloadModuleCount)

        // 模块名 -> 是否预加载中
        private val preloadStates = ConcurrentHashMap<String, Boolean>()

        private val subscriptionHelper = SubscriptionHelper()

        /**
         * Any DetailPlaceholder event empties the cache. evictAll reports each entry as evicted,
         * so every cached engine is destroyed, not just dropped.
         */
        init {
            subscriptionHelper.subscribe(DetailPlaceholder::class.java) {
                engineCache.evictAll()
            }
        }

        /**
         * Hippy 框架调用，创建引擎时，取预加载的引擎 <br>
         *
         * 缓存中的引擎与给定信息不匹配时，销毁该引擎并返回 null。
         *
         * @param builder 模块信息
         * @return 有可用的预加载引擎，缓存中删除引用并返回；无可用则返回 null
         */
        @JvmStatic
        fun getPreloadEngine(builder: EngineConfigBuilder): WarmUpEngine? {
            // The lookup key is the resId parsed from configUrl, so a hit requires it to equal the
            // bundleName the engine was cached under. A URL that yields no resId returns null.
            val resId = HippyUrlUtils.getResId(builder.configUrl) ?: return null
            val engine = engineCache.get(resId)
            if (engine == null) {
                return null
            }

            // On a mismatch the entry is removed from the cache and the engine is destroyed.
            if (!instance.isResMatch(builder, engine)) {
                instance.logPreloadInfo(resId, builder.componentName, "getPreloadEngine, but resNotMatch")
                engineCache.remove(resId)
                // The remove above is not an eviction, so entryRemoved leaves the engine alone; it
                // is destroyed explicitly here instead.
                engine.engine?.destroyEngine()
                return null
            }

            // Removing the entry also triggers entryRemoved with this engine, which leaves it
            // intact because the removal is not an eviction.
            engineCache.remove(resId)

            instance.logPreloadInfo(resId, "", "getPreloadEngine $resId $engine")
            return engine
        }

        /**
         * 校验 > 加入异步任务队列
         */
        @JvmStatic
        fun tryPreload(bundleName: String, moduleName: String, preloadReady: Boolean): Boolean {
            instance.tracePreload(bundleName, moduleName, "enter preload")

            // The provider result counts as a disable switch; a true value stops the preload.
            if (Services.get<SwitchProvider>()?.isEnabled().isTrueAny()) {
                return false
            }

            if (HippyDebugFlags.isHippyLocalDebugEnabled()) {
                return false
            }

            // 先看预加载开关
            if (!HippyRemoteConfig.isHippyModulePreloadEnabled()) {
                return false
            }

            // 检查资源是否已就绪
            val isPreloadResReady = resolveHub().loadResource(bundleName) != null
            // 资源未就绪且外部未声明可用时不预加载
            if (!isPreloadResReady && !preloadReady) {
                return false
            }
            // Returning true only means the task was queued. The background step may still skip
            // the bundle if it is cached, already in progress, or declined by HippyConfirmBridge.
            TaskBridge.getDispatcher().postToBackground { preloadInBackground(bundleName, moduleName) }
            return true
        }

        private fun preloadInBackground(bundleName: String, moduleName: String) {
            instance.doPreload(bundleName, moduleName)
        }

        /**
         * Final step of a preload, called from the HippyConfirmBridge callback; a canUpdate of
         * null or false counts as a refusal. Every exit path, including both init callbacks,
         * resets preloadStates[bundleName] to false so the bundle can be preloaded again later.
         */
        private fun initPreloadEngine(
            bundleName: String,
            moduleName: String,
            canUpdate: Boolean?
        ) {
            if (canUpdate == true && instance.canPreload(bundleName, moduleName)) {
                val params = instance.buildPreloadParams(bundleName)
                val engine = HippyEngineLauncher.createEngine(params)
                // Initialisation reports back through callbacks, and the engine reaches the cache
                // only in onSuccess, so an init error leaves nothing cached.
                HippyEngineLauncher.initEngine(engine, object : HippyEngineLauncher.InitCallback {
                    override fun onError(code: Int, message: String?) {
                        instance.logPreloadInfo(bundleName, moduleName, "initEngine error:$code, $message")
                        preloadStates[bundleName] = false
                    }

                    override fun onSuccess() {
                        val jsPath = getBundlePath(bundleName, moduleName)
                        if (jsPath.isNullOrEmpty()) {
                            instance.logPreloadInfo(bundleName, moduleName, "jsPath isNullOrEmpty")
                            preloadStates[bundleName] = false
                            return
                        }
                        instance.tracePreload(bundleName, moduleName, "add cache engine[${engine.hashCode()}], do preloadModule")
                        // The cacheKey and moduleName stored here are what isResMatch later
                        // compares with a requester's bundleName and jsFilePath. The entry is
                        // inserted before preloadModule is called.
                        engineCache.put(
                            bundleName,
                            WarmUpEngine(
                                engine = engine,
                                preloaded = true,
                                reusable = true,
                                cacheKey = HippyUrlUtils.getVendorSource(bundleName),
                                moduleName = HippyUrlUtils.getBundleSource(bundleName, moduleName)
                            )
                        )
                        engine.preloadModule(
                            HippyFileBundleLoader(
                                jsPath, true, moduleName
                            )
                        )
                        // The in-progress flag is cleared once preloadModule returns.
                        preloadStates[bundleName] = false
                    }
                })
                return
            }
            // Reached when the confirm bridge refused or when the vendor or bundle location is not
            // available.
            instance.logPreloadInfo(bundleName, moduleName, "loadJsRes Fail, [$bundleName:$moduleName]")
            preloadStates[bundleName] = false
        }
    }

    /**
     * Synchronized on the instance, so the check of cache and preloadStates and the setting of the
     * flag form one step. Two posted tasks for the same bundle cannot both pass the check.
     */
    @WorkerThread
    @Synchronized
    private fun doPreload(bundleName: String, moduleName: String) {
        val engineExists = engineCache.get(bundleName) != null
        val preloading = preloadStates[bundleName]?.isTrue() == true

        if (engineExists || preloading) {
            tracePreload(bundleName, moduleName, "already preload or  preloading, return")
            return
        }

        tracePreload(bundleName, moduleName, "enter doPreloadInner")

        // Without a HippyConfirmBridge service nothing is preloaded and the flag is never set, so
        // a later attempt is not blocked.
        val confirmImpl = Services.get(HippyConfirmBridge::class.java) ?: return
        preloadStates[bundleName] = true

        // The flag stays true until initPreloadEngine clears it, which blocks duplicate preloads
        // of this bundle while the query and engine init are pending.
        confirmImpl.queryResult(bundleName, moduleName) {
            initPreloadEngine(bundleName, moduleName, it)
        }
    }

    /**
     * Only bundleName and apiProvider are set, and the API provider is attached only when a
     * HippyApiProviderSource service is registered.
     */
    private fun buildPreloadParams(url: String): EngineConfigBuilder {
        val builder = EngineConfigBuilder()
        builder.bundleName = HippyUrlUtils.getVendorSource(url)
        Services.instance().get(HippyApiProviderSource::class.java)?.let {
            builder.apiProvider = it.createApiProvider()
        }
        return builder
    }

    /**
     * 判断给定引擎信息是否与缓存中的匹配
     *
     * @param builder 给定引擎信息
     * @param engine 缓存中的引擎
     * @return true 缓存中的已经符合给定信息，false 不符合，判定为缓存过期了
     */
    private fun isResMatch(builder: EngineConfigBuilder, engine: WarmUpEngine): Boolean {
        // Both fields must match. For example, an engine cached for the same vendor but holding a
        // bundle source different from the requester's jsFilePath is treated as stale.
        return engine.cacheKey == builder.bundleName && engine.moduleName == builder.jsFilePath
    }

    /**
     * Both the vendor location and the bundle location must report available.
     */
    private fun canPreload(bundleName: String, moduleName: String): Boolean {
        return HippyUrlUtils.createVendorLocation(bundleName).isAvailable &&
                HippyUrlUtils.createBundleLocation(bundleName, moduleName).isAvailable
    }

    /**
     * remove() is not an eviction, so entryRemoved skips the destroy and it is done here. The
     * result is true whether or not an entry existed.
     */
    fun destroyCachedEngine(key: String, cacheKey: String?): Boolean {
        val engine = engineCache.remove(key)
        if (engine?.engine != null) {
            HippyEngineLauncher.destroyEngine(engine.engine)
        }
        return true
    }

    private fun logPreloadInfo(bundleName: String, moduleName: String, content: String) {
        LogUtils.logWarn("QNHippyModulePreloadHelper", "[$bundleName:$moduleName] $content")
    }

    private fun tracePreload(bundleName: String, moduleName: String, content: String) {
        // 预加载过程跟踪，暂不输出
    }
}
