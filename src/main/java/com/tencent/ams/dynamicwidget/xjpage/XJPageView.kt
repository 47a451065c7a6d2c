/*
 * A view for the customized page that fixes BaseDynamicView's engine helper to
 * XJPageEngineHelper.INSTANCE and its scene to "xijing-mosaic". That scene matches
 * XJPageTemplateManager, so templates deleted through this view come from the same pool that the
 * manager's preloading fills. The engine is torn down when the view leaves the window.
 */
package com.tencent.ams.dynamicwidget.xjpage

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.ams.dsdk.core.DKCustomAbilityProvider
import com.tencent.ams.dsdk.event.DKMethodHandler
import com.tencent.ams.dynamicwidget.BaseDynamicView
import com.tencent.ams.dynamicwidget.EngineEventDispatcher
import com.tencent.ams.dynamicwidget.data.AdInfo
import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger

/**
 * 定制化页面View
 * 基于 Mosaic 模板引擎
 *
 * @param context Android Context
 * @param adInfo 广告信息
 * @param methodHandler 方法处理器
 * @param abilityProvider 自定义能力提供者
 * @param eventListener 事件监听器
 */
@SuppressLint("ViewConstructor")
open class XJPageView(
    context: Context,
    val adInfo: AdInfo,
    methodHandler: DKMethodHandler? = null,
    abilityProvider: DKCustomAbilityProvider? = null,
    eventListener: EngineEventDispatcher.EngineEventListener? = null
) : BaseDynamicView(
    context = context,
    adInfo = adInfo,
    methodHandler = methodHandler,
    abilityProvider = abilityProvider,
    engineEventListener = eventListener,
    engineHelper = XJPageEngineHelper.INSTANCE,
    scene = "xijing-mosaic",
    logTag = "XJPageView"
) {

    /**
     * This override is final, so subclasses cannot send deletions elsewhere. It runs synchronously
     * on the calling thread through the shared manager.
     */
    final override fun deleteTemplateSync(templateId: String?): Boolean {
        // 删除模板并返回是否成功
        return XJPageTemplateManager.INSTANCE.deleteTemplate(templateId)
    }

    override fun onDetachedFromWindow() {
        DynamicWidgetLogger.logInfo(logTag, "onDetachedFromWindow")
        // 销毁引擎，释放资源
        destroyEngine()
        super.onDetachedFromWindow()
    }
}
