package com.tencent.news.live.common.customservice.userfollow

import com.tencent.falco.base.libapi.b
import com.tencent.livesdk.servicefactory.d
import com.tencent.livesdk.servicefactory.builder.a_2

/**
 * @Description: 关注builder [UserFollowServiceBuilder]
 */
class UserFollowServiceBuilder : a_2 {
    override fun `ʻ`(provider: d): b {
        return UserFollowService().also {
            // The provider-backed UserFollowServiceImpl is handed in here; UserFollowService's own
            // handler for it is empty, so it is not kept.
            it.`ʼʼ`(UserFollowServiceImpl(provider))
        }
    }
}
