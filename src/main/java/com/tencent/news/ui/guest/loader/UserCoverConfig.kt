/*
 * Maps the user_space_background config key to the list of UserCoverSelectorData that
 * UserCoverServiceImpl loads.
 */
package com.tencent.news.ui.guest.loader

import com.tencent.news.user.model.UserCoverSelectorData
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey("user_space_background")
class UserCoverConfig : BaseWuWeiConfig<UserCoverSelectorData>() {
    companion object {
        private const val serialVersionUID = -6L
    }
}
