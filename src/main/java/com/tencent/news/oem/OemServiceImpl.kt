/*
 * Implements ApkLinkPolicy by forwarding each of its four queries directly to the OemConfig
 * singleton, so every answer reflects that config at call time and this class keeps no state.
 */
package com.tencent.news.oem

import android.content.Context
import com.tencent.news.config.OemConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.service.ApkLinkPolicy

@Service
class OemServiceImpl : ApkLinkPolicy {

    override fun isPolicyEnabled(): Boolean {
        return OemConfig.getInstance().isUpdateHidden
    }

    /**
     * The context and url are passed through unchanged, so forbidding an APK link means OemConfig
     * wants to show its Google Play hint for them.
     */
    override fun isForbidOpenApkLink(context: Context?, url: String?): Boolean {
        return OemConfig.getInstance().showGooglePlayHint(context, url)
    }

    override fun isTestMode(): Boolean {
        return OemConfig.getInstance().isOfflineFeatureOn
    }

    override fun getLinkUrl(): String? {
        return OemConfig.getInstance().downloadChannel
    }

}
