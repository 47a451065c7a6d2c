package com.tencent.ams.dynamicwidget.landingpage

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.ams.dsdk.core.DKEngine
import com.tencent.ams.dsdk.event.DKMethodHandler
import com.tencent.ams.dynamicwidget.BaseDynamicView
import com.tencent.ams.dynamicwidget.data.AdInfo
import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger
import org.json.JSONObject

/**
 * 落地页 View：以落地页模板（landing-page-mosaic）创建，自己收听自己的事件（子类可覆写转发）。
 * 脚本通过 onAdClick / onAdClose / onLandingPageWillShow 报告点击、关闭与即将展示。
 *
 * @param autoCreate true: the view creates its content at once; false: the owner calls
 * initAndCreate itself.
 */
@SuppressLint("ViewConstructor")
open class LandingPageView(context: Context, adInfo: AdInfo, autoCreate: Boolean) :
    BaseDynamicView(
        context = context,
        adInfo = adInfo,
        null,
        null,
        null,
        adConfig = LandingPageEngineHelper,
        listener = null,
        tag = "LandingPageView"
    ), LandingPageListener {

    init {
        if (autoCreate) {
            initAndCreate()
        }
    }

    /** The landing page's templates live in the landing-page pool. */
    override fun deleteTemplateSync(templateId: String?): Boolean {
        return LandingPageTemplate.deleteTemplate(templateId)
    }

    override fun invoke(
        dkEngine: DKEngine<*>?,
        methodName: String?,
        params: JSONObject?,
        callback: DKMethodHandler.Callback?
    ): Boolean {
        when (methodName) {
            "onAdClick" -> {
                onAdClick(optFloat(params, "x"), optFloat(params, "y"))
                onSuccess(callback, emptyMap())
                return true
            }
            "onAdClose" -> {
                onAdClose(optFloat(params, "x"), optFloat(params, "y"), params?.optInt("clickId", 0) ?: 0)
                onSuccess(callback, emptyMap())
                return true
            }
            "onLandingPageWillShow" -> {
                onLandingPageWillShow()
                onSuccess(callback, emptyMap())
                return true
            }
        }
        return super.invoke(dkEngine, methodName, params, callback)
    }

    private fun optFloat(params: JSONObject?, key: String): Float = params?.optDouble(key, 0.0)?.toFloat() ?: 0f

    override fun onAdClick(x: Float, y: Float) {
        DynamicWidgetLogger.logInfo(logTag, "onAdClick: $x, $y")
    }

    override fun onAdClose(x: Float, y: Float, type: Int) {
        DynamicWidgetLogger.logInfo(logTag, "onAdClose: $x, $y, $type")
    }

    override fun onLandingPageWillShow() {
        DynamicWidgetLogger.logInfo(logTag, "onLandingPageWillShow")
    }

    override fun onViewCreateStart(adPosId: String?, adInfo: AdInfo?, startTimeInMs: Long) {
        DynamicWidgetLogger.logInfo(logTag, "onViewCreateStart: $adPosId")
    }

    override fun onViewCreateSuccess(adPosId: String?, adInfo: AdInfo?) {
        DynamicWidgetLogger.logInfo(logTag, "onViewCreateSuccess: $adPosId")
    }

    override fun onViewCreateFailed(adPosId: String?, adInfo: AdInfo?, errorCode: Int) {
        DynamicWidgetLogger.logWarning(logTag, "onViewCreateFailed: $adPosId, $errorCode")
    }

    override fun onEngineLoadStart(adPosId: String?, adInfo: AdInfo?) {
        DynamicWidgetLogger.logInfo(logTag, "onEngineLoadStart: $adPosId")
    }

    override fun onEngineLoadFinish(adPosId: String?, adInfo: AdInfo?, costTimeInMs: Long) {
        DynamicWidgetLogger.logInfo(logTag, "onEngineLoadFinish: $adPosId, $costTimeInMs ms")
    }

    override fun onEngineNotReady(adPosId: String?, adInfo: AdInfo?, costTimeInMs: Long, state: Int) {
        DynamicWidgetLogger.logWarning(logTag, "onEngineNotReady: $adPosId, $state")
    }

    override fun onViewRenderFinish(adPosId: String?, adInfo: AdInfo?) {
        DynamicWidgetLogger.logInfo(logTag, "onViewRenderFinish: $adPosId")
    }

    override fun onViewRenderTimeout(adPosId: String?, adInfo: AdInfo?) {
        DynamicWidgetLogger.logWarning(logTag, "onViewRenderTimeout: $adPosId")
    }

    override fun onVideoSwitchToFullScreen() {
        DynamicWidgetLogger.logInfo(logTag, "onVideoSwitchToFullScreen")
    }

    override fun onVideoSwitchToSmallScreen() {
        DynamicWidgetLogger.logInfo(logTag, "onVideoSwitchToSmallScreen")
    }

    override fun onViewWillShow(adPosId: String?, adInfo: AdInfo?) {
        DynamicWidgetLogger.logInfo(logTag, "onViewWillShow: $adPosId")
    }

    override fun onJsRuntimeError(adPosId: String?, adInfo: AdInfo?, message: String?) {
        DynamicWidgetLogger.logWarning(logTag, "onJsRuntimeError: $adPosId, $message")
    }

    override fun onOriginalExposure(exposureArea: Int) {
        DynamicWidgetLogger.logInfo(logTag, "onOriginalExposure: $exposureArea")
    }
}
