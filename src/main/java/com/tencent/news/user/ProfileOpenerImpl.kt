/*
 * Implements ProfileOpener. openProfile wraps the nickname in a UserProfile with scene 1 and
 * passes it, together with the current user's id, to UserProfileUpdater.update3. The constructor
 * and the method defer to a redirector from PatchRedirectCenter (class id 4708) when one exists.
 */
package com.tencent.news.user

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.my.profile.controller.UserProfileUpdater
import com.tencent.news.ui.my.profile.model.UserProfile

@Service(service = ProfileOpener::class)
class ProfileOpenerImpl : ProfileOpener {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4708, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun openProfile(nick: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4708, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, nick)
        } else {
            // Only nick and scene are set; every other field keeps its UserProfile default.
            val userProfile = UserProfile()
            userProfile.nick = nick
            userProfile.scene = 1
            // The id is read from the logged-in user info at call time, and a new
            // UserProfileUpdater is created for each call.
            val userId: String = UserInfoManager.getUserInfo().userId
            UserProfileUpdater().update3(userProfile, userId, true)
        }
    }
}
