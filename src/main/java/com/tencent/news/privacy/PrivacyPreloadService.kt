package com.tencent.news.privacy

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.privacy_setting.NewVersionManager

@Service(implName = "L5_privacy", singleton = false)
class PrivacyPreloadService : PreloadableFeature {
    /**
     * Always returns true, so the preload is never skipped; the first check builds the version
     * manager, which then follows the config for version changes.
     */
    override fun isPreloadEnabled(): Boolean {
        NewVersionManager.instance
        return true
    }
}
