/*
 * Supplies the cover selector list by registering a UserCoverConfig listener with WuWeiConfigs.
 * When that config loads, the listener passes its data list to the caller's callback.
 */
package com.tencent.news.ui.guest.impl

import com.tencent.news.CoverSelectorLoader
import com.tencent.news.config.wuwei.WuWeiConfigs
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.guest.loader.UserCoverConfig
import com.tencent.news.user.model.UserCoverSelectorData
import com.tencent.news.utils.config.ConfigCallback

@Service(service = CoverSelectorLoader::class)
class UserCoverServiceImpl : CoverSelectorLoader {
    override fun fetchCoverSelectorList(callback: (List<UserCoverSelectorData>) -> Unit) {
        // The list is delivered later through UserCoverCallback, not returned from this method.
        WuWeiConfigs.addListener(UserCoverConfig::class.java, UserCoverCallback(callback))
    }

    class UserCoverCallback(val onLoaded: (List<UserCoverSelectorData>) -> Unit): ConfigCallback<UserCoverConfig> {
        override fun onConfigLoaded(config: UserCoverConfig?) {
            // A null config is passed through, and the callback then receives an empty list.
            notifyCoverData(config)
        }

        fun notifyCoverData(config: UserCoverConfig?) {
            // A config whose data is null also gives an empty list, so onLoaded never receives
            // null.
            onLoaded(config?.data.orEmpty())
        }

    }
}
