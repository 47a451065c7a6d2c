/*
 * Turns a follow click on a live-room mini card into a follow toggle. queryFollowStatus first
 * reads the current state through queryMiniCardFollowStatus, which answers from UserFocusCache for
 * a main-logged-in user and with not-followed otherwise. UserFollowQueryCallback then flips that
 * state, writes the change into UserFocusCache and reports the new state to the caller's
 * FollowStatusCallback. When the guest's nick, icon or live info is missing, the profile is
 * fetched first, and the toggle runs once the fetch returns or fails.
 */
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
class UserFollowService : com.tencent.ilivesdk.userfollowservice_interface.UserFollowService {

    /**
     * Entry for a follow click. With no uidInfo the method returns without calling callback, so
     * the caller gets no result; otherwise the read result is routed into UserFollowQueryCallback,
     * which performs the toggle.
     */
    override fun queryFollowStatus(
        clickParams: com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams,
        callback: com.tencent.ilivesdk.minicardservice_interface.FollowStatusCallback
    ) {
        val info = clickParams.uidInfo ?: return
        queryMiniCardFollowStatus(info, UserFollowQueryCallback(clickParams, this, callback))
    }

    /**
     * Bridge from the read to the toggle: it keeps the click params, the owning service needed for
     * the completeness check and the caller's callback, so the flip can happen in onResult,
     * possibly after the profile fetch returns.
     */
    private class UserFollowQueryCallback(
        val params: com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams,
        val service: UserFollowService,
        val callback: com.tencent.ilivesdk.minicardservice_interface.FollowStatusCallback
    ) : com.tencent.ilivesdk.minicardservice_interface.MiniCardFollowCallback2 {
        override fun onResult(result: com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult) {
            val status = com.tencent.ilivesdk.minicardservice_interface.model.FollowStatus()
            // The guest is rebuilt from the click's uidInfo, which queryFollowStatus has already
            // checked is non-null.
            val guestInfo = LiveGuestUtils.toGuestInfo(params.uidInfo)
            // Only a guest with nick, icon and live info goes straight to the cache update; a
            // thinner record is first completed by the loader.
            if (checkGuestInfo(service, guestInfo)) {
                updateFollowState(guestInfo, result, status)
            } else {
                // fetch user info
                GuestInfoLoader().fetchGuestUserInfo(guestInfo, object : GuestInfoLoader.UserInfoCallback {
                    override fun onUserInfo(info: GuestInfo?) {
                        // A null profile falls back to the guest built from the click, so the
                        // toggle still runs and the caller still gets a result.
                        if (info == null) {
                            forwardUpdate(guestInfo, result, status)
                        } else {
                            forwardUpdate(info, result, status)
                        }
                    }

                    // A failed fetch takes the same fallback, so each loader outcome ends in one
                    // updateFollowState call.
                    override fun onUserInfoFailed() {
                        forwardUpdate(guestInfo, result, status)
                    }

                    fun forwardUpdate(
                        info: GuestInfo,
                        d1: com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult,
                        b1: com.tencent.ilivesdk.minicardservice_interface.model.FollowStatus
                    ) {
                        updateFollowState(info, d1, b1)
                    }
                })
            }
        }

        //切换关注状态
        private fun updateFollowState(
            info: GuestInfo,
            result: com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult,
            status: com.tencent.ilivesdk.minicardservice_interface.model.FollowStatus
        ) {
            // The count is read before the cache change and passed on unchanged in both branches,
            // e.g. a subCount of 12 is sent as "12"; nothing here adds or subtracts for the new
            // follow.
            val subCount = info.subCount.toString()
            // The reported state is the opposite of the one read: followed becomes unfollowed with
            // the guest removed from the cache, and unfollowed becomes followed with the guest
            // added.
            if (result.followed) {
                status.followed = false
                UserFocusCache.getInstance().removeFocus(info)
                UserFocusCache.getInstance().updateSubCount(info, subCount)
            } else {
                status.followed = true
                UserFocusCache.getInstance().addFocus(info)
                UserFocusCache.getInstance().updateSubCount(info, subCount)
            }
            // The caller learns the new state only here, after both cache writes.
            callback.onFollowResult(status)
        }

    }

    /**
     * Reads whether the guest is followed without changing anything; resultCode is 0 on both
     * reporting paths.
     */
    override fun queryMiniCardFollowStatus(info: MiniCardUidInfo?, callback: com.tencent.ilivesdk.minicardservice_interface.MiniCardFollowCallback2) {
        //未登录直接返回false
        val loginIsOk = UserInfoManager.getUserInfo().isMainLogin
        if (loginIsOk) {
            // The cache loads its list when it is built, so the state can be read at once.
            fillMiniCardFollowState(info, callback)
        } else {
            // A user without main login is reported as not following, without consulting the
            // cache.
            com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult().let {
                it.resultCode = 0
                it.followed = false
                callback.onResult(it)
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
    override fun setFollowCallback(callback: com.tencent.ilivesdk.userfollowservice_interface.UserFollowCallback?) {
    }

    companion object {
        /**
         * Static entry used from UserFollowQueryCallback; it delegates to the hasCompleteInfo
         * extension, which reads nothing from the service receiver.
         */
        @JvmStatic
        private fun checkGuestInfo(b1: UserFollowService, info: GuestInfo): Boolean {
            return b1.hasCompleteInfo(info)
        }

        /**
         * Complete means a non-empty nick, a non-empty icon and a non-null liveInfo; missing any
         * one of the three sends the guest through the loader.
         */
        private fun UserFollowService.hasCompleteInfo(info: GuestInfo): Boolean {
            return !info.nick.isNullOrEmpty() && !info.icon.isNullOrEmpty() && info.liveInfo != null
        }

        /**
         * With null info no result is delivered and the callback is never called; otherwise the
         * cache decides followed and resultCode is 0.
         */
        @JvmStatic
        private fun fillMiniCardFollowState(info: MiniCardUidInfo?, callback: com.tencent.ilivesdk.minicardservice_interface.MiniCardFollowCallback2) {
            if (info == null) return
            val follow = UserFocusCache.getInstance().isFocused(LiveGuestUtils.toGuestInfo(info))
            callback.onResult(com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult().also {
                it.resultCode = 0
                it.followed = follow
            })
        }
    }
}
