/*
 * Opens the fans list Hippy page, either for the logged-in user or for a given guest. Each call
 * puts the guest info as a Serializable extra next to the page's config URL.
 */
package com.tencent.news.hippy.entry

import android.content.Context
import com.tencent.news.hippy.ui.appendGuestParams
import com.tencent.news.hippy.ui.getHippyListPageUrl
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.RouterFacade
import java.io.Serializable

object GuestNavigator {
    @JvmStatic
    fun openMineFans(context: Context) {
        RouterFacade.requestFromString(context, "/hippy/page")
            .putSerializable("guest_info", UserInfoManager.getGuestInfo() as? Serializable)
            .putString("configUrl", getHippyListPageUrl("mine_fans"))
            .go()
    }

    @JvmStatic
    fun openGuestFans(context: Context, guestInfo: GuestInfo?) {
        // The guest's parameters go into the URL as well as into the guest_info extra.
        val url =
            appendGuestParams(getHippyListPageUrl("guest_fans"), guestInfo)
        RouterFacade.requestFromString(context, "/hippy/page")
            .putSerializable("guest_info", guestInfo as? Serializable)
            .putString("configUrl", url)
            .go()
    }
}
