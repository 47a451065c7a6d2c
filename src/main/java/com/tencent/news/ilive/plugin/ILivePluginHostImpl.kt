/*
 * Gives the live plugin host abilities under the "ilive_sdk_service" name: scheme routing, a
 * test-environment flag, and push permission checks and settings, each delegated to the app's
 * router, preferences or push service. init has to run before ServiceManager can hand out the
 * instance, and the generic invoke entry returns null.
 */
package com.tencent.news.ilive.plugin

import android.content.Context
import com.tencent.news.biz.push.api.PushApi
import com.tencent.news.dlplugin.ServiceManager
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.ilive.IILiveSdkService
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.ui.debug.ServerEnvironment
import com.tencent.news.utils.AppUtil

internal class ILivePluginHostImpl : IILiveSdkService {
    override fun stringOnly(): Boolean = false

    override fun openScheme(ctx: Context, scheme: String?) {
        // The passed ctx is not used; navigation starts from the global application context.
        RouterFacade.requestFromString(AppUtil.getGlobalApplication(), scheme).navigate()
    }

    override fun isDebug(): Boolean {
        return if (AppUtil.isDebugMode()) {
            // True only in debug builds, when the live_test_env preference is set and the server
            // environment is 4.
            PrefsHelper.getBooleanByKey("live_test_env", false) && ServerEnvironment.getEnvironment() == 4
        } else false
    }

    override fun checkPushPermission(ctx: Context, switchOn: Boolean): Boolean {
        return Services.call(PushApi::class.java).checkNotifyEnabled(ctx, switchOn)
    }

    override fun openSysPushSettingPage(ctx: Context) {
        Services.call(PushApi::class.java).openSysPushSettingPage(ctx)
    }

    override fun invoke(method: String?, args: HashMap<String?, String?>?, responses: IRuntimeService.IRuntimeResponse?): String? {
        return null
    }

    companion object {
        @JvmStatic
        fun init() {
            val provider = ServiceManager.ServiceProvider()
            provider.addFitCode("0.1")
            provider.setService(ILivePluginHostImpl())
            provider.register("ilive_sdk_service")
        }
    }
}
