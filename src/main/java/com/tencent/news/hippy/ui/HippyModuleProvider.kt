/*
 * Supplies the Hippy engine with this app's native view controllers and native modules, and is
 * registered through the router's Service annotation as the single HippyApiProviderSource
 * instance. createApiProvider hands back the same object as the HippyAPIProvider, so the source
 * and the provider are one instance. getControllers returns a fixed list of controller classes.
 * getNativeModules builds a new map on each call, and its entries are lazy factories bound to the
 * engine context passed in. getJavaScriptModules declares none, and no call order is required
 * between these methods.
 */
package com.tencent.news.hippy.ui

import com.tencent.mtt.hippy.HippyAPIProvider
import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.common.Provider
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.mtt.hippy.views.waterfalllist.HippyWaterfallItemViewController
import com.tencent.mtt.hippy.views.waterfalllist.HippyWaterfallViewController
import com.tencent.news.hippy.core.turbo.AppConfigTurboModule
import com.tencent.news.hippy.core.turbo.HippyVersionTurboModule
import com.tencent.news.hippy.core.turbo.LoginTurboModule
import com.tencent.news.hippy.core.turbo.NativeDataTurboModule
import com.tencent.news.hippy.core.turbo.NumOfLinesTurboModule
import com.tencent.news.hippy.core.turbo.ShiplyConfigTurboModule
import com.tencent.news.hippy.framework.core.HippyApiProviderSource
import com.tencent.news.hippy.framework.view.QNLottieViewController
import com.tencent.news.hippy.framework.view.QNVideoViewController
import com.tencent.news.hippy.framework.view.QNWebCellController
import com.tencent.news.hippy.framework.view.psc.PSCBottomViewController
import com.tencent.news.hippy.framework.view.psc.PSCNavigationBarController
import com.tencent.news.hippy.framework.view.psc.PSCTabBarController
import com.tencent.news.hippy.framework.view.psc.PSCTopViewController
import com.tencent.news.hippy.framework.view.psc.PageScrollComponentController
import com.tencent.news.hippy.framework.view.swipe.QNSlideActionViewController
import com.tencent.news.hippy.framework.view.swipe.QNSlideActionsController
import com.tencent.news.hippy.framework.view.swipe.QNSlideContentViewController
import com.tencent.news.hippy.list.component.QNBlurImageController
import com.tencent.news.hippy.list.component.QNCardPagerController
import com.tencent.news.hippy.list.component.QNCardPagerItemController
import com.tencent.news.hippy.list.ui.messageboard.QNPublishViewController
import com.tencent.news.hippy.ui.view.QNActionBarController
import com.tencent.news.hippy.ui.view.QNCellController
import com.tencent.news.hippy.ui.view.QNFollowButtonController
import com.tencent.news.hippy.ui.view.QNHippyTextInputController
import com.tencent.news.hippy.ui.view.QNListItemViewController
import com.tencent.news.hippy.ui.view.QNListViewController
import com.tencent.news.hippy.ui.view.QNPortraitViewController
import com.tencent.news.hippy.ui.view.QNScrollViewControllerCompat
import com.tencent.news.hippy.ui.view.QNTextViewController
import com.tencent.news.hippy.ui.view.QNVideoContainerController
import com.tencent.news.hippy.ui.view.QNVoteViewController
import com.tencent.news.qnrouter.annotation.Service

/**
 * Hippy Core Module, view controller provider
 */
@Service(service = HippyApiProviderSource::class, singleton = true)
class HippyModuleProvider : HippyAPIProvider, HippyApiProviderSource {
    /**
     * Each class listed here is a controller the engine can use to create and update one kind of
     * native view. The list is rebuilt on every call and mixes app-specific controllers with the
     * library's waterfall list controllers.
     */
    override fun getControllers(): List<Class<out HippyViewController<*>>> {
        return listOf(
            QNVideoContainerController::class.java,
            QNListViewController::class.java,
            QNListItemViewController::class.java,
            QNTextViewController::class.java,
            QNHippyTextInputController::class.java,
            QNActionBarController::class.java,
            QNVoteViewController::class.java,
            QNFollowButtonController::class.java,
            QNLottieViewController::class.java,
            QNCellController::class.java,
            QNCardPagerController::class.java,
            QNCardPagerItemController::class.java,
            QNPublishViewController::class.java,
            QNCellController::class.java,
            QNScrollViewControllerCompat::class.java,
            QNVideoViewController::class.java,
            QNWebCellController::class.java,
            PageScrollComponentController::class.java,
            PSCBottomViewController::class.java,
            PSCNavigationBarController::class.java,
            PSCTabBarController::class.java,
            PSCTopViewController::class.java,
            HippyWaterfallViewController::class.java,
            HippyWaterfallItemViewController::class.java,
            QNSlideActionViewController::class.java,
            QNSlideContentViewController::class.java,
            QNSlideActionsController::class.java,
            QNBlurImageController::class.java,
            QNPortraitViewController::class.java,
        )
    }

    /**
     * Each private factory below constructs one turbo module around the engine context. A factory
     * runs only when the matching Provider in getNativeModules is invoked, not when the map is
     * built.
     */
    private fun createAppConfigModule(context: HippyEngineContext): HippyNativeModuleBase {
        return AppConfigTurboModule(context)
    }

    private fun createLoginModule(context: HippyEngineContext): HippyNativeModuleBase {
        return LoginTurboModule(context)
    }

    private fun createNumOfLinesModule(context: HippyEngineContext): HippyNativeModuleBase {
        return NumOfLinesTurboModule(context)
    }

    private fun createShiplyConfigModule(context: HippyEngineContext): HippyNativeModuleBase {
        return ShiplyConfigTurboModule(context)
    }

    /**
     * Unlike the factories above, this one and the next return the concrete module type, which
     * still fits the Provider's out-projected value type in the map.
     */
    private fun createNativeDataModule(context: HippyEngineContext): NativeDataTurboModule {
        return NativeDataTurboModule(context)
    }

    private fun createHippyVersionModule(context: HippyEngineContext): HippyVersionTurboModule {
        return HippyVersionTurboModule(context)
    }

    /**
     * Keys are module classes and values are providers, so none of the six modules is constructed
     * until the engine asks its provider for it. Each call makes a fresh HashMap, so providers are
     * never shared between calls.
     */
    override fun getNativeModules(context: HippyEngineContext): MutableMap<Class<out HippyNativeModuleBase>, Provider<out HippyNativeModuleBase>> {
        return hashMapOf<Class<out HippyNativeModuleBase>, Provider<out HippyNativeModuleBase>>().apply {
            // Each lambda becomes a Provider through SAM conversion and captures context, so every
            // module it builds is tied to the engine context that requested the map.
            put(AppConfigTurboModule::class.java) { createAppConfigModule(context)  }
            put(LoginTurboModule::class.java) { createLoginModule(context) }
            put(NumOfLinesTurboModule::class.java) { createNumOfLinesModule(context) }
            put(ShiplyConfigTurboModule::class.java) { createShiplyConfigModule(context) }
            put(NativeDataTurboModule::class.java) { createNativeDataModule(context) }
            put(HippyVersionTurboModule::class.java) { createHippyVersionModule(context) }

        }
    }

    /**
     * No JavaScript module classes are offered; the nullable return type lets this return null
     * instead of an empty list.
     */
    override fun getJavaScriptModules(): MutableList<Class<out HippyJavaScriptModule>>? {
        return null
    }

    /**
     * The same singleton serves as both the source and the provider, so any state held on this
     * object would be shared by every caller that obtains the provider through this source.
     */
    override fun createApiProvider(): HippyAPIProvider {
        return this
    }
}
