/*
 * Provides a preload feature whose enabled check calls NewVersionManager.onVersionChanged() and
 * then always reports preloading as enabled.
 */
package com.tencent.news.privacy

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.privacy_setting.NewVersionManager

@Service(implName = "L5_privacy", singleton = false)
class PrivacyPreloadService : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean {
        NewVersionManager.onVersionChanged()
        return true
    }
}
