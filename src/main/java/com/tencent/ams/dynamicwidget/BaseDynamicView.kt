package com.tencent.ams.dynamicwidget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.tencent.ams.dsdk.core.DKCustomAbilityProvider
import com.tencent.ams.dsdk.core.DKEngine
import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine
import com.tencent.ams.dsdk.core.mosaic.OnCreateMosaicEngineListener
import com.tencent.ams.dsdk.event.DKMethodHandler
import com.tencent.ams.dynamicwidget.data.AdInfo
import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger
import com.tencent.ams.dynamicwidget.utils.WidgetThreadUtils
import com.tencent.ams.mosaic.jsengine.JSEngine
import org.json.JSONObject

/**
 * 基于 Mosaic 模板引擎的动态广告 View 的基类：取得（或创建）引擎，注册方法处理器，把模板创建到自身里，
 * 把创建过程报给监听者与 [EngineEventDispatcher]，并替子类调用脚本的全局函数。
 * 子类以 [invoke] 处理脚本对模块 [getModuleId] 的调用。
 *
 * Two constructor forms: the engine-helper form (with the template scene) and the ad-config form
 * (with a widget event listener); the view that is itself a [WidgetEventListener] hears its own
 * events when none is given.
 */
@SuppressLint("ViewConstructor")
abstract class BaseDynamicView private constructor(
    context: Context,
    private val viewAdInfo: AdInfo,
    private val methodHandler: DKMethodHandler?,
    private val abilityProvider: DKCustomAbilityProvider?,
    private val engineEventListener: EngineEventDispatcher.EngineEventListener?,
    private val adConfig: BaseAdConfig,
    private val scene: String?,
    private val widgetListener: WidgetEventListener?,
    val logTag: String
) : FrameLayout(context) {

    constructor(
        context: Context,
        adInfo: AdInfo,
        methodHandler: DKMethodHandler?,
        abilityProvider: DKCustomAbilityProvider?,
        engineEventListener: EngineEventDispatcher.EngineEventListener?,
        engineHelper: BaseAdConfig,
        scene: String,
        logTag: String
    ) : this(context, adInfo, methodHandler, abilityProvider, engineEventListener, engineHelper, scene, null, logTag)

    constructor(
        context: Context,
        adInfo: AdInfo,
        methodHandler: DKMethodHandler?,
        abilityProvider: DKCustomAbilityProvider?,
        engineEventListener: EngineEventDispatcher.EngineEventListener?,
        adConfig: BaseAdConfig,
        listener: WidgetEventListener?,
        tag: String
    ) : this(context, adInfo, methodHandler, abilityProvider, engineEventListener, adConfig, null, listener, tag)

    private var engine: DKMosaicEngine? = null

    /** True when this view created its engine (a pre-warmed engine is shared and not destroyed here). */
    private var ownsEngine = false

    private var engineLoadStart = 0L

    /** Hands the script's calls on this view's module to [invoke]. */
    private val viewMethodHandler = object : DKMethodHandler {
        override fun getModuleId(): String = this@BaseDynamicView.getModuleId()

        override fun invoke(
            engine: DKEngine<DKEngine.OnCreateEngineListener?>?,
            method: String?,
            params: JSONObject?,
            callback: DKMethodHandler.Callback?
        ): Boolean = this@BaseDynamicView.invoke(engine, method, params, callback)
    }

    private val commonMethodHandler by lazy {
        WidgetMethodHandler(adPosId(), viewAdInfo, eventListener(), {
            EngineEventDispatcher.dispatchViewRenderFinish(adPosId(), viewAdInfo)
        }, { area ->
            eventListener()?.onOriginalExposure(area)
        })
    }

    init {
        EngineEventDispatcher.addListener(engineEventListener)
    }

    private fun adPosId(): String? = viewAdInfo.aid

    private fun eventListener(): WidgetEventListener? = widgetListener ?: (this as? WidgetEventListener)

    /** The module the script calls this view's methods on. */
    open fun getModuleId(): String = adConfig.getModuleId()

    /**
     * Handles a script call on this view's module; the base hands it to the method handler it was
     * given. True: the call was answered.
     */
    open fun invoke(
        dkEngine: DKEngine<*>?,
        methodName: String?,
        params: JSONObject?,
        callback: DKMethodHandler.Callback?
    ): Boolean {
        val handler = methodHandler ?: return false
        @Suppress("UNCHECKED_CAST")
        return handler.invoke(dkEngine as DKEngine<DKEngine.OnCreateEngineListener>?, methodName, params, callback)
    }

    /**
     * Deletes a template that failed to make a view, so that it is fetched again; the base keeps
     * no template pool of its own, so there is nothing to delete.
     */
    open fun deleteTemplateSync(templateId: String?): Boolean {
        DynamicWidgetLogger.logInfo(logTag, "deleteTemplateSync: no template pool, $templateId")
        return false
    }

    protected fun onSuccess(callback: DKMethodHandler.Callback?, result: Map<String, Any?>) {
        callback?.onResult(JSONObject(result))
    }

    protected fun onFail(callback: DKMethodHandler.Callback?, code: Int, message: String?) {
        callback?.onFailure(code, message)
    }

    /** Gets the engine ready (the config's pre-warmed one, else a new one) and creates the view. */
    fun initAndCreate() {
        DynamicWidgetLogger.logInfo(logTag, "initAndCreate, template: ${viewAdInfo.templateId}")
        engineLoadStart = System.currentTimeMillis()
        eventListener()?.onEngineLoadStart(adPosId(), viewAdInfo)
        EngineEventDispatcher.dispatchEngineInitStart(adPosId())
        val warmed = adConfig.warmedEngine
        if (warmed != null) {
            onEngineReady(warmed, false)
            return
        }
        val newEngine = DKMosaicEngine()
        val params = mutableMapOf("PKAN" to getModuleId(), "PKAT" to adConfig.getAdType())
        scene?.let { params["scene"] = it }
        newEngine.createEngine(context, params, object : OnCreateMosaicEngineListener {
            override fun onWillCreateEngine() {
            }

            override fun onSoLoadStart() {
            }

            override fun onSoLoadSuccess(state: Int) {
            }

            override fun onSoLoadFailed(state: Int) {
                DynamicWidgetLogger.logWarning(logTag, "so load failed: $state")
            }

            override fun onEngineInitialized() {
                onEngineReady(newEngine, true)
            }

            override fun onEngineInitializeError(errorCode: Int) {
                val cost = System.currentTimeMillis() - engineLoadStart
                DynamicWidgetLogger.logWarning(logTag, "engine not ready: $errorCode")
                eventListener()?.onEngineNotReady(adPosId(), viewAdInfo, cost, errorCode)
                EngineEventDispatcher.dispatchEngineNotReady(adPosId(), viewAdInfo, cost, errorCode)
                EngineEventDispatcher.dispatchEngineError(adPosId(), errorCode)
            }
        })
    }

    private fun onEngineReady(readyEngine: DKMosaicEngine, own: Boolean) {
        engine = readyEngine
        ownsEngine = own
        eventListener()?.onEngineLoadFinish(adPosId(), viewAdInfo, System.currentTimeMillis() - engineLoadStart)
        EngineEventDispatcher.dispatchEngineReady(adPosId())
        abilityProvider?.let { readyEngine.setCustomAbilityProvider(it) }
        readyEngine.registerMethodHandler(viewMethodHandler)
        readyEngine.registerMethodHandler(commonMethodHandler)
        val info = DKEngine.CreateViewInfo()
        info.context = WidgetThreadUtils.findActivity(context)
        info.container = this
        val params = mutableMapOf<String, String>()
        viewAdInfo.templateId?.let { params["templateId"] = it }
        scene?.let { params["scene"] = it }
        info.params = params
        info.onViewCreateListener = object : DKEngine.OnViewCreateListener {
            private var createStart = 0L

            override fun onViewCreateStart() {
                createStart = System.currentTimeMillis()
                eventListener()?.onViewCreateStart(adPosId(), viewAdInfo, createStart)
                EngineEventDispatcher.dispatchViewCreateStart(adPosId(), viewAdInfo, createStart)
            }

            override fun onViewLoadComplete() {
            }

            override fun onViewInitialized() {
            }

            override fun onViewCreate(view: View?, code: Int) {
                if (view != null) {
                    if (view.parent == null) {
                        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    }
                    eventListener()?.onViewCreateSuccess(adPosId(), viewAdInfo)
                    EngineEventDispatcher.dispatchViewCreateSuccess(adPosId(), viewAdInfo)
                } else {
                    DynamicWidgetLogger.logWarning(logTag, "view create failed: $code")
                    eventListener()?.onViewCreateFailed(adPosId(), viewAdInfo, code)
                    EngineEventDispatcher.dispatchViewCreateFailed(adPosId(), viewAdInfo, code)
                    deleteTemplateSync(viewAdInfo.templateId)
                }
            }

            override fun onViewInitializeError(code: Int) {
                eventListener()?.onViewCreateFailed(adPosId(), viewAdInfo, code)
                EngineEventDispatcher.dispatchViewCreateFailed(adPosId(), viewAdInfo, code)
            }

            override fun onInterceptViewCreate(view: View?, code: Int, runnable: Runnable?): Boolean = false
        }
        readyEngine.createView(info)
    }

    /** Calls a global function of the template's script; the listener hears the outcome. */
    fun callGlobalJsFunction(name: String, args: Array<out Any?>?, listener: JSEngine.JsFunctionCallListener) {
        val jsEngine = engine?.jsEngine
        if (jsEngine == null) {
            DynamicWidgetLogger.logWarning(logTag, "callGlobalJsFunction $name: no engine")
            listener.onFail(null)
            return
        }
        @Suppress("UNCHECKED_CAST")
        jsEngine.callGlobalJsFunction(name, args as Array<Any?>?, listener)
    }

    /** Releases the engine: unregisters this view's handlers, and destroys an engine it created. */
    fun destroyEngine() {
        DynamicWidgetLogger.logInfo(logTag, "destroyEngine")
        val current = engine ?: return
        current.unregisterMethodHandler(viewMethodHandler)
        current.unregisterMethodHandler(commonMethodHandler)
        if (ownsEngine) {
            current.onDestroy()
            EngineEventDispatcher.dispatchEngineStop(adPosId())
        }
        engine = null
        ownsEngine = false
    }
}
