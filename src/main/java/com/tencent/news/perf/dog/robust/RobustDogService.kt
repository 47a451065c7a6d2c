/*
 * Starts the stability optimisation engine at application init and exposes its status through
 * PerfMonitor. init checks the global switch, loads the engine config from remote config or falls
 * back to a built-in default, and stops if that config has disableAll set. Otherwise it starts
 * RobustEngine, stores the result and logs its status. After a start it registers a listener, so a
 * later config push with disableAll turns hooks off while the app is running.
 */
package com.tencent.news.perf.dog.robust

import android.app.Application
import com.tencent.news.baseline.api.configs.DexVerificationConfig
import com.tencent.news.baseline.api.RobustConfig
import com.tencent.news.baseline.api.RobustEngine
import com.tencent.news.baseline.api.RobustStartResult
import com.tencent.news.baseline.api.configs.ReceiverAnrAvoidingConfig
import com.tencent.news.baseline.api.configs.ServiceAnrAvoidingConfig
import com.tencent.news.baseline.api.configs.TvkTextureViewAsyncReleaseConfig
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.perf.api.PerfMonitor
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.SwitchPrefs
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.rdelivery.listener.DataChangeListener
import com.tencent.rdelivery.data.RDeliveryData

@Service(implName = "robust_dog", service = PerfMonitor::class)
class RobustDogService : PerfMonitor {

    /** 客户端稳定性优化引擎 */
    @JvmField
    var robustEngine: RobustStartResult? = null

    override fun getStatus(): String {
        // Returns "unknown" until init has started the engine, including every case where init
        // returned early.
        return robustEngine?.status ?: "unknown"
    }

    override fun init(application: Application) {
        if (!isGlobalRobustSwitchOn) {
            // 没有总开关，直接退出
            return
        }
        // 初始化引擎优化参数
        val robustConfig = RDConfig.getObject("robust_engine_config", RobustConfig::class.java)
            ?: RobustConfig(false, ServiceAnrAvoidingConfig(true), ReceiverAnrAvoidingConfig(true), DexVerificationConfig(true), TvkTextureViewAsyncReleaseConfig())

        if (robustConfig.disableAll) {
            logInfo("Robust", "disable robust engine")
            return
        }

        // The toast appears only when the local debug switch is on and the config has a receiver
        // ANR section.
        if (SwitchPrefs.readSwitch("debug_robust_engine") && null != robustConfig.receiverAnr) {
            ToastHelper2.getInstance().showShort("Robust启动")
        }

        // 启动！
        robustEngine = RobustEngine.start(
            config = robustConfig,
            service = RobustServiceImpl()
        ).also {
            logInfo("Robust", it.status)
        }
        // Reached only after the engine has started, so an early return from init leaves no
        // listener.
        registerConfigListener()
    }

    fun registerConfigListener() {
        // If getDelivery returns null, no listener is added and later config pushes are ignored.
        RDConfig.getDelivery()?.addDataChangeListener("robust_engine_config", RobustConfigListener())
    }

    class RobustConfigListener : DataChangeListener {
        /**
         * Can only disable hooks; a push with disableAll false does not restart or re-enable
         * anything.
         */
        override fun onDataChange(oldData: RDeliveryData?, newData: RDeliveryData?) {
            if (null == newData) {
                return
            }
            // A null payload or one that does not parse as RobustConfig is ignored.
            val config = GsonUtils.fromJson3(newData.getStringValue(), RobustConfig::class.java) ?: return
            if (config.disableAll) {
                RobustEngine.disableHooks()
                LogFacade.warnMessage("Robust", "disable robust engine immediately")
            }
        }
    }
}
