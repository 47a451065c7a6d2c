package com.tencent.news.live.common.customservice.userfollow

import android.content.Context
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.live.common.utils.LiveGuestUtils
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoLoader
import com.tencent.news.oauth.UserInfoManager

/**
 * @Description: 实现点击关注功能 [UserFollowService]
 */
class UserFollowService : com.tencent.ilivesdk.userfollowservice_interface.b {

    override fun `ʽʽ`(
        clickParams: com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.a_2,
        callback: com.tencent.ilivesdk.minicardservice_interface.c_2
    ) {
        // A click without uid info is dropped and the callback never fires.
        val info = clickParams.`ʼ` ?: return
        `י`(info, UserFollowQueryCallback(clickParams, this, callback))
    }

    /**
     * Runs once the current follow state is known, then flips it and reports the new state.
     */
    private class UserFollowQueryCallback(
        val params: com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.a_2,
        val service: UserFollowService,
        val callback: com.tencent.ilivesdk.minicardservice_interface.c_2
    ) : com.tencent.ilivesdk.minicardservice_interface.d {
        override fun `ʻ`(result: com.tencent.ilivesdk.minicardservice_interface.model.d) {
            val status = com.tencent.ilivesdk.minicardservice_interface.model.b()
            val guestInfo = LiveGuestUtils.toGuestInfo(params.`ʼ`)
            // Nick, icon and liveInfo must all be present; otherwise the guest is loaded first so
            // the cache stores a complete record.
            if (checkGuestInfo(service, guestInfo)) {
                updateFollowState(guestInfo, result, status)
            } else {
                // fetch user info
                GuestInfoLoader().fetchGuestUserInfo(guestInfo, object : GuestInfoLoader.UserInfoCallback {
                    override fun onUserInfo(info: GuestInfo?) {
                        if (info == null) {
                            // A null or failed load still flips the state, using the partial info
                            // built from the card.
                            forwardUpdate(guestInfo, result, status)
                        } else {
                            forwardUpdate(info, result, status)
                        }
                    }

                    override fun onUserInfoFailed() {
                        forwardUpdate(guestInfo, result, status)
                    }

                    fun forwardUpdate(
                        info: GuestInfo,
                        d1: com.tencent.ilivesdk.minicardservice_interface.model.d,
                        b1: com.tencent.ilivesdk.minicardservice_interface.model.b
                    ) {
                        updateFollowState(info, d1, b1)
                    }
                })
            }
        }

        //切换关注状态
        private fun updateFollowState(
            info: GuestInfo,
            result: com.tencent.ilivesdk.minicardservice_interface.model.d,
            status: com.tencent.ilivesdk.minicardservice_interface.model.b
        ) {
            // subCount is passed to the cache as a string, e.g. 42 becomes "42".
            val subCount = info.subCount.toString()
            // The current state picks the action: followed means unfollow, not followed means
            // follow.
            if (result.`ʽ`) {
                status.`ʽ` = false
                UserFocusCache.getInstance().unfollow(info, subCount)
            } else {
                status.`ʽ` = true
                UserFocusCache.getInstance().follow(info, subCount)
            }
            // Reports the new state after the cache call.
            callback.`ʻ`(status)
        }

    }

    override fun `י`(info: MiniCardUidInfo?, callback: com.tencent.ilivesdk.minicardservice_interface.d) {
        //未登录直接返回false
        val loginIsOk = UserInfoManager.getUserInfo().isMainLogin
        // Logged out: report not followed at once without touching the cache.
        if (loginIsOk) {
            // The state is read only after the cache is ready, so it is not taken from an unloaded
            // cache.
            UserFocusCache.getInstance().runWhenReady { fillMiniCardFollowState(info, callback) }
        } else {
            com.tencent.ilivesdk.minicardservice_interface.model.d().let {
                it.`ʻ` = 0
                it.`ʽ` = false
                callback.`ʻ`(it)
            }
        }
    }

    override fun clearEventOutput() {
    }

    override fun onCreate(context: Context?) {
    }

    override fun onDestroy() {
    }

    //关注/取关 回调
    override fun `ʼʼ`(callback: com.tencent.ilivesdk.userfollowservice_interface.a_2?) {
    }

    companion object {
        @JvmStatic
        private fun checkGuestInfo(b1: UserFollowService, info: GuestInfo): Boolean {
            return b1.hasCompleteInfo(info)
        }

        private fun UserFollowService.hasCompleteInfo(info: GuestInfo): Boolean {
            return !info.nick.isNullOrEmpty() && !info.icon.isNullOrEmpty() && info.liveInfo != null
        }

        @JvmStatic
        private fun fillMiniCardFollowState(info: MiniCardUidInfo?, callback: com.tencent.ilivesdk.minicardservice_interface.d) {
            // Null info returns with no callback, so the caller gets no state.
            if (info == null) return
            val follow = UserFocusCache.getInstance().isFollowed(LiveGuestUtils.toGuestInfo(info))
            callback.`ʻ`(com.tencent.ilivesdk.minicardservice_interface.model.d().also {
                it.`ʻ` = 0
                it.`ʽ` = follow
            })
        }
    }
}
