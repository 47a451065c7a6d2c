package com.tencent.ams.dynamicwidget

import android.content.Context
import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine
import com.tencent.ams.dsdk.core.mosaic.OnCreateMosaicEngineListener
import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger

/**
 * What a kind of dynamic ad view tells the engine: its ad type, the module of templates it loads
 * and the name of its engine helper. preWarm creates the kind's engine ahead of its first view and
 * keeps it once it is ready.
 */
abstract class BaseAdConfig {

    abstract fun getAdType(): String

    abstract fun getModuleId(): String

    abstract fun getEngineHelperName(): String

    /** The engine made ready by preWarm, null until then or when it failed. */
    @Volatile
    var warmedEngine: DKMosaicEngine? = null

    @Volatile
    private var warming = false

    fun preWarm(context: Context) {
        if (warming || warmedEngine != null) {
            DynamicWidgetLogger.logInfo(getEngineHelperName(), "preWarm cancel: engine warming or ready")
            return
        }
        warming = true
        val engine = DKMosaicEngine()
        val params = mapOf("PKAN" to getModuleId(), "PKAT" to getAdType())
        engine.createEngine(context, params, object : OnCreateMosaicEngineListener {
            override fun onWillCreateEngine() {
                EngineStatue.currentState = EngineStatue.stateLoading
            }

            override fun onSoLoadStart() {
            }

            override fun onSoLoadSuccess(state: Int) {
            }

            override fun onSoLoadFailed(state: Int) {
                DynamicWidgetLogger.logInfo(getEngineHelperName(), "preWarm so load failed: $state")
            }

            override fun onEngineInitialized() {
                warmedEngine = engine
                warming = false
                EngineStatue.currentState = EngineStatue.stateReady
            }

            override fun onEngineInitializeError(errorCode: Int) {
                warming = false
                EngineStatue.currentState = EngineStatue.stateFailed
                DynamicWidgetLogger.logInfo(getEngineHelperName(), "preWarm failed: $errorCode")
            }
        })
    }
}
