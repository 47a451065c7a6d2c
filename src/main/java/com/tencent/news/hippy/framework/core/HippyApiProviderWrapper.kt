/*
 * Combines this app's Hippy bridge module and view controllers with those of an optional delegate
 * provider. getNativeModules registers QNBridge first and then copies in the delegate's modules,
 * so a delegate entry for the same class replaces the built-in bridge. getControllers lists six
 * built-in controllers followed by the delegate's. No JavaScript modules are supplied. The
 * constructor and each method first ask the patch redirector for id 32034 and, if it returns one,
 * hand the whole call to it.
 */
package com.tencent.news.hippy.framework.core

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.mtt.hippy.HippyAPIProvider
import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.common.Provider
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.news.hippy.framework.bridge.QNBridge
import com.tencent.news.hippy.framework.view.QNGradientViewController
import com.tencent.news.hippy.framework.view.QNHorizontalPullViewController
import com.tencent.news.hippy.framework.view.QNImageViewController
import com.tencent.news.hippy.framework.view.QNScrollViewController
import com.tencent.news.hippy.framework.view.QNViewGroupController
import com.tencent.news.hippy.framework.view.QNViewPagerController
import com.tencent.news.utils.lang.CollectionUtils

class HippyApiProviderWrapper(delegate: HippyAPIProvider?) : HippyAPIProvider {

    /**
     * Provider whose entries are merged after the built-in ones; when null, only the built-ins are
     * returned.
     */
    @JvmField
    var delegate: HippyAPIProvider? = null

    /**
     * When a redirector is present, the field is assigned only if the redirected call sets it;
     * otherwise it stays null.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32034, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, delegate)
        } else {
            this.delegate = delegate
        }
    }

    /**
     * 注册原生模块
     */
    @Suppress("UNCHECKED_CAST")
    override fun getNativeModules(context: HippyEngineContext): MutableMap<Class<out HippyNativeModuleBase>, Provider<out HippyNativeModuleBase>> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32034, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, context) as MutableMap<Class<out HippyNativeModuleBase>, Provider<out HippyNativeModuleBase>>
        }
        val map = HashMap<Class<out HippyNativeModuleBase>, Provider<out HippyNativeModuleBase>>()
        // The lambda defers construction: a QNBridge is built through createQNBridge each time the
        // provider is invoked, not while the map is filled.
        map[QNBridge::class.java] = Provider { createQNBridge(context) }
        val otherMap = delegate?.getNativeModules(context)
        // An absent or empty delegate map skips the merge; putAll lets any delegate key, including
        // QNBridge, overwrite what is already in the map.
        if (otherMap != null && !CollectionUtils.isEmptyMap(otherMap)) {
            map.putAll(otherMap)
        }
        return map
    }

    /**
     * HippyJavaScriptModule 没做实现
     */
    @Suppress("UNCHECKED_CAST")
    override fun getJavaScriptModules(): MutableList<Class<out HippyJavaScriptModule>>? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32034, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as MutableList<Class<out HippyJavaScriptModule>>?
        }
        // Without a redirector this returns null rather than an empty list.
        return null
    }

    /**
     * view controllers
     */
    @Suppress("UNCHECKED_CAST")
    override fun getControllers(): MutableList<Class<out HippyViewController<*>>> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32034, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as MutableList<Class<out HippyViewController<*>>>
        }
        val list = mutableListOf<Class<out HippyViewController<*>>>(
            QNGradientViewController::class.java,
            QNViewPagerController::class.java,
            QNScrollViewController::class.java,
            QNHorizontalPullViewController::class.java,
            QNViewGroupController::class.java,
            QNImageViewController::class.java,
        )
        val otherControllers = delegate?.getControllers()
        // Delegate controllers are appended after the six built-ins, and duplicates are kept
        // because a list is used.
        if (otherControllers != null && !CollectionUtils.isEmpty(otherControllers)) {
            list.addAll(otherControllers)
        }
        return list
    }

    companion object {
        /**
         * Static so it can be called without an instance. It has its own redirector slot (5), so
         * bridge construction can be replaced apart from getNativeModules.
         */
        @JvmStatic
        fun createQNBridge(context: HippyEngineContext): HippyNativeModuleBase {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32034, 5.toShort())
            if (redirector != null) {
                return redirector.redirect(5.toShort(), context) as HippyNativeModuleBase
            }
            return QNBridge(context)
        }
    }
}
