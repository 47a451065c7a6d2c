/*
 * Opens the medal list Hippy page with night mode forced through both the URL and an int extra.
 * For the current user, only isForceNight is filled in. For anyone else, the guest suid key is
 * also replaced with the guest's suid.
 */
package com.tencent.news.hippy.entry

import android.content.Context
import com.tencent.news.hippy.list.buildHippyUrl
import com.tencent.news.hippy.ui.replaceText
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.GuestConstants

object MedalNavigator {
    @JvmStatic
    fun openMedalManage(context: Context, guest: GuestInfo?) {
        val url: String = if (GuestInfoUtils.isCurrentUser(guest)) {
            replaceText(
                buildHippyUrl(
                    "hippy_list", "QNListPage", "medal_list"
                ), "isForceNight", "1"
            )
        } else {
            // The inner call fills GuestConstants.guestSuidKey with the guest's suid, using an
            // empty string when the guest or its suid is null, and the outer call then sets
            // isForceNight to 1.
            replaceText(
                replaceText(
                    buildHippyUrl(
                        "hippy_list",
                        "QNListPage",
                        "medal_list"
                    ),
                    GuestConstants.guestSuidKey,
                    guest?.suid ?: ""
                ), "isForceNight", "1"
            )
        }

        RouterFacade.requestFromString(context, "/hippy/page")
            .putString("configUrl",url)
             .putInt("isForceNight", 1)
            .go()
    }
}
