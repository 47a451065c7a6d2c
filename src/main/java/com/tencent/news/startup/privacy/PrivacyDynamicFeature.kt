/*
 * A preloadable feature registered with the router under the name L5_privacy, not as a singleton.
 */
package com.tencent.news.startup.privacy

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.view.PrivacyDialogManager

/**
 * 隐私模块动态特性实现
 */
@Service(implName = "L5_privacy", singleton = false)
class PrivacyDynamicFeature : PreloadableFeature {

    /**
     *  是否开启预加载
     */
    override fun isPreloadEnabled(): Boolean {
        // Asking whether preload is enabled also registers the privacy dialog listeners, and the
        // answer is always true.
        PrivacyDialogManager.registerListeners()
        return true
    }
}
