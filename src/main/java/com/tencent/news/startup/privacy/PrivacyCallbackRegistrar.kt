/*
 * Fetches the app init config through the AppInitConfigApi found by Services, then saves two
 * privacy settings into PrivacyPrefs. Only a success callback whose data has a ret of 0 has any
 * effect. Cancel and error callbacks do nothing, so the stored values stay as they were.
 */
package com.tencent.news.startup.privacy

import com.tencent.news.interaction.AppInitConfigApi
import com.tencent.news.model.pojo.config.AppInitConfig
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 拉取应用初始化配置，并保存其中的隐私相关设置
 */
class PrivacyCallbackRegistrar {

    companion object {
        @JvmField
        val instance = PrivacyCallbackRegistrar()
    }

    fun registerCallback() {
        // Throws before any lookup if AppInitConfigApi is not declared as an interface.
        if (!AppInitConfigApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If Services returns null, no fetch is made and nothing is saved.
        val appInitConfigApi = Services.get(AppInitConfigApi::class.java, "_default_impl_", null)
        appInitConfigApi?.fetchConfig(object : ResponseCallback<AppInitConfig> {
            override fun onCanceled(request: TNRequest<AppInitConfig>?, result: CommandResult<AppInitConfig>?) {}
            override fun onError(request: TNRequest<AppInitConfig>?, result: CommandResult<AppInitConfig>?) {}
            override fun onSuccess(request: TNRequest<AppInitConfig>?, result: CommandResult<AppInitConfig>?) {
                result?.getData()?.takeIf { it.ret == 0 }?.let { data ->
                    val exitOnDialogReject: String = data.privacy?.exitOnReject ?: ""
                    // Only the exact string "1" turns exit on; a missing privacy block or field
                    // becomes "" and so false.
                    val isExitOnDialogReject: Boolean = "1" == exitOnDialogReject
                    PrivacyPrefs.setExitOnDialogReject(AppUtil.getGlobalApplication(), isExitOnDialogReject)
                    PrivacyPrefs.saveRemoteCityLevel(AppUtil.getGlobalApplication(), data.cityInfo?.level)
                }
            }
        })
    }

}
