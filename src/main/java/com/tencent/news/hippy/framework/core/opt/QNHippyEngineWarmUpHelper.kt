/*
 * Keeps one pre-initialized Hippy engine so that a page can start on an engine that is already
 * running. doWarmUp checks the switches and posts warmUpInner to the IO scheduler. warmUpInner
 * builds and initializes an engine under warmUpLock, and WarmUpCallback stores it in warmUpEngine
 * once init succeeds. On the main thread, getWarmUpEngine takes the cached engine and clears the
 * slot, handing it out only when its bundle name matches, and then schedules the next warm-up. A
 * DetailPlaceholder event destroys whatever engine is cached.
 */
package com.tencent.news.hippy.framework.core.opt

import android.os.Looper
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrueAny
import com.tencent.news.hippy.framework.core.HippyApiProviderSource
import com.tencent.news.hippy.framework.core.HippyEngineLauncher
import com.tencent.news.hippy.framework.core.HippyEngineLauncher.InitCallback
import com.tencent.news.hippy.framework.core.HippyEngineManager.EngineConfigBuilder
import com.tencent.news.hippy.framework.core.HippyModuleRegistry
import com.tencent.news.hippy.framework.utils.HippyDebugFlags
import com.tencent.news.hippy.framework.utils.HippyRemoteConfig
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.hippy.framework.utils.HippyVendorConfig
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.DetailPlaceholder
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.utils.SwitchProvider
import com.tencent.news.utilshelper.SubscriptionHelper
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.JvmStatic

object QNHippyEngineWarmUpHelper {

    private val subscriptionHelper = SubscriptionHelper()

    /**
     * 收到该事件时，需要销毁预热的Engine
     */
    init {
        // The subscription is made the first time the object is touched, so from then on every
        // DetailPlaceholder event destroys the cached engine and empties the slot.
        subscriptionHelper.subscribe(DetailPlaceholder::class.java) {
            destroyWarmUpEngine()
        }
    }

    /**
     * This lock makes building an engine and taking one mutually exclusive. The main thread only
     * ever tries the lock, so it never waits for a warm-up to finish.
     */
    private val warmUpLock = ReentrantLock()

    @Volatile
    private var warmUpEngine: WarmUpEngine? = null

    // 是否正在预热
    @Volatile
    private var warmingUp: Boolean = false

    /**
     * The engine becomes visible only after init succeeds, and an error empties the slot. Both
     * paths clear warmingUp, which lets a later warmUpInner call try again.
     */
    private class WarmUpCallback(
        private val engine: WarmUpEngine,
    ) : InitCallback {

        override fun onError(code: Int, message: String) {
            setWarmUpEngine(null)
            warmingUp = false
        }

        override fun onSuccess() {
            setWarmUpEngine(engine)
            warmingUp = false
        }
    }

    @JvmStatic
    @MainThread
    fun getWarmUpEngine(configBuilder: EngineConfigBuilder): WarmUpEngine? {
        // Only the vendor named "hippy_vendor" uses warm engines. Any other vendor returns null
        // before the main-thread check runs.
        val isHippyVendor = "hippy_vendor" == HippyVendorConfig.getVendorName(
            HippyUrlUtils.getResId(configBuilder.configUrl), true
        )
        if (!isHippyVendor) {
            return null
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalArgumentException("getWarmUpEngine must be called in MainThread")
        }

        if (!HippyRemoteConfig.isWarmUpHippyEngineEnabled()) {
            return null
        }

        // If warmUpInner holds the lock at this moment, the result is null and the caller goes on
        // without a warm engine.
        return when (warmUpLock.tryLock()) {
            true -> {
                var engine: WarmUpEngine? = null
                try {
                    // The slot is emptied even when the take returns null, because a mismatched
                    // engine has already been destroyed there. Outside debug mode an exception is
                    // swallowed and the result stays null.
                    engine = takeWarmUpEngine(configBuilder)
                    // 取出后不再缓存
                    warmUpEngine = null
                } catch (e: Exception) {
                    if (AppUtil.isDebugMode()) {
                        throw e
                    }
                } finally {
                    warmUpLock.unlock()
                }
                // This runs after the lock is released and only posts work, so the next warm-up
                // happens asynchronously and never delays the engine being returned.
                doWarmUp()
                engine
            }
            false -> null
        }
    }

    /**
     * 对外，保证幂等性，子线程进行预热逻辑
     **/
    @WorkerThread
    fun warmUpInner() {
        warmUpLock.runWithLock {
            if (!enableWarmUp()) return@runWithLock
            // warmingUp stays true from the start of init until WarmUpCallback fires.
            if (warmingUp) return@runWithLock

            // An engine already cached means no second one is built.
            if (getCachedEngine() != null) return@runWithLock

            // A null engine means the launcher judged it invalid, so warmingUp is never set and a
            // later call can retry.
            val engine = createWarmUpEngine()
            if (engine != null) {
                warmingUp = true
                try {
                    initEngine(engine)
                } catch (e: Exception) {
                    // Clearing the flag keeps a failed synchronous init from blocking all future
                    // warm-ups. runWithLock then rethrows the exception only in debug mode.
                    warmingUp = false
                    throw e
                }
            }
        }
    }

    /**
     * 创建预热的Engine
     * */
    private fun createWarmUpEngine(): WarmUpEngine? {
        val engineBuilder = buildEngineParams()
        val engine = HippyEngineLauncher.createEngine(
            engineBuilder
        )
        if (!HippyEngineLauncher.isEngineValid(engine)) {
            return null
        }
        return WarmUpEngine(
            engine = engine,
            reusable = true,
            preloaded = false,
            cacheKey = engineBuilder.bundleName,
        )
    }

    /**
     * 销毁预热的 Engine
     * */
    private fun destroyWarmUpEngine() {
        // Not guarded by warmUpLock; it is called both from the event subscription and from
        // takeWarmUpEngine.
        warmUpEngine?.engine?.destroyEngine()
        warmUpEngine = null
    }

    fun doWarmUp() {
        val disableWarmUpEngine = Services.callMayNull(SwitchProvider::class.java) {
            it.isEnabled()
        }
        // When the switch result satisfies isTrueAny, no warm-up is posted.
        if (disableWarmUpEngine.isTrueAny()) {
            return
        }

        if (HippyDebugFlags.isHippyLocalDebugEnabled()) {
            return
        }

        SchedulerDispatch.postIo("QNHippyEngineWarmUp") {
            warmUpInner()
        }
    }

    @VisibleForTesting
    private fun enableWarmUp(): Boolean {
        if (!HippyRemoteConfig.isWarmUpHippyEngineEnabled()) {
            SLog.i("QNHippyEngineWarmUpHelper", "enableWarmUp,false; warmUp disabled")
            return false
        }

        // For example, with a disable count of 3 and three registered modules, 3 >= 3, so warm-up
        // is refused.
        if (HippyModuleRegistry.getAll().size >= HippyRemoteConfig.getWarmUpEngineDisableCount()) {
            SLog.i("QNHippyEngineWarmUpHelper", "enableWarmUp,false; active engines exceed")
            return false
        }

        return true
    }

    @VisibleForTesting
    private fun buildEngineParams(): EngineConfigBuilder {
        return EngineConfigBuilder().also {
            // This bundle name becomes the engine's cacheKey, which matchesWarmUpEngine later
            // compares with the caller's bundleName.
            it.bundleName = HippyUrlUtils.getVendorSource(null)
            val provider = Services.instance().get(HippyApiProviderSource::class.java)
            if (provider != null) {
                it.apiProvider = provider.createApiProvider()
            }
        }
    }

    /**
     * 获取引擎
     */
    private fun getCachedEngine(): WarmUpEngine? {
        return warmUpEngine
    }

    /**
     * 取出预热的引擎：
     * 配置匹配时返回，否则销毁预热的引擎
     */
    @VisibleForTesting
    private fun takeWarmUpEngine(configBuilder: EngineConfigBuilder): WarmUpEngine? {
        if (warmUpEngine == null) {
            return null
        }

        // For example, a cached key "A" and a requested bundle "B" do not match, so the engine is
        // destroyed rather than kept for a later caller.
        val warmUpEngine = if (matchesWarmUpEngine(configBuilder)) {
            warmUpEngine
        } else {
            destroyWarmUpEngine()
            null
        }
        return warmUpEngine
    }

    private fun initEngine(engine: WarmUpEngine) {
        HippyEngineLauncher.initEngine(
            engine.engine,
            WarmUpCallback(engine)
        )
    }

    private fun matchesWarmUpEngine(configBuilder: EngineConfigBuilder): Boolean {
        // Two null keys also compare equal here, but takeWarmUpEngine has already ruled out an
        // empty slot.
        return warmUpEngine?.cacheKey == configBuilder.bundleName
    }

    // 加锁执行，异常仅在调试模式下抛出
    private fun ReentrantLock.runWithLock(block: () -> Unit) {
        // lock() blocks, unlike the tryLock in getWarmUpEngine, so warm-ups on worker threads run
        // one after another.
        lock()
        try {
            block()
        } catch (e: Exception) {
            if (AppUtil.isDebugMode()) {
                throw e
            }
        } finally {
            unlock()
        }
    }

    private fun setWarmUpEngine(engine: WarmUpEngine?) {
        this.warmUpEngine = engine
    }
}
