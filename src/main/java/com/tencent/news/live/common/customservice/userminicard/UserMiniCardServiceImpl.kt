/*
 * Opens a guest's media page from a live-room mini-card. openCard turns the card's uid info into
 * guest info and picks a URL from the media id or the suid. It then either logs bad input or
 * routes to that URL, passing the content id along. The lifecycle and listener hooks have empty
 * bodies.
 */
package com.tencent.news.live.common.customservice.userminicard

import android.content.Context
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo
import com.tencent.ilivesdk.userminicardservice_interface.UserMiniCardEventListener
import com.tencent.ilivesdk.userminicardservice_interface.UserMiniCardService
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.live.common.utils.LiveGuestUtils
import com.tencent.news.log.LogFacade
import com.tencent.news.managers.jump.SchemeUrlBuilder
import com.tencent.news.qnrouter.RouterFacade

class UserMiniCardServiceImpl : UserMiniCardService {
    override fun clearEventOutput() {
    }

    override fun onCreate(context: Context?) {
    }

    override fun onDestroy() {
    }

    fun setEventListener(listener: UserMiniCardEventListener?) {
    }

    override fun openCard(
        context: Context?,
        uidInfo: MiniCardUidInfo,
        contentId: String?
    ) {
        val guestInfo = LiveGuestUtils.toGuestInfo(uidInfo)
        // OM guests get a URL built from mediaid and all others from suid. The URL is built before
        // the validity check below, so it exists even when it goes unused.
        val url = if (guestInfo.isOM()) {
            SchemeUrlBuilder.buildMediaUrlByCpid(guestInfo.mediaid, "")
        } else {
            SchemeUrlBuilder.buildMediaUrlBySuid(guestInfo.suid, "")
        }
        // Navigation is skipped only when all of these hold: mediaid is empty, suid is blank, and
        // either coral_uid or uin is empty. For example, mediaid "" with suid "abc" still
        // navigates.
        if (guestInfo.mediaid.isNullOrEmpty() && guestInfo.suid.isNullOrBlank() && (guestInfo.coral_uid.isNullOrEmpty() || guestInfo.uin.isNullOrEmpty())) {
            LogFacade.error("PluginGuestInfoService", "startUserDetailPage has been in error because params is illegal mediaId:${guestInfo.mediaid} guest suid:${guestInfo.suid} uin:${guestInfo.uin}")
        } else {
            // A null context falls back to the current foreground activity, and contentId goes to
            // the target as "insert_content_id".
            RouterFacade.requestFromString(context ?: ActivityMonitor.getCurrentActivity(), url)
                .withString("insert_content_id", contentId)
                .navigate()
        }
    }
}
