/*
 * Opens the subscribe list Hippy page from the same "mine_subscribe" URL in two modes. For the
 * current user it sets isMine to 1 and sends only the URL. For a guest it sets isMine to 0,
 * appends guest parameters, and passes guest info and a channel id as extras.
 */
package com.tencent.news.hippy.entry

import android.content.Context
import com.tencent.news.hippy.ui.appendGuestParams
import com.tencent.news.hippy.ui.getHippyListPageUrl
import com.tencent.news.hippy.ui.replaceText
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.RouterFacade
import java.io.Serializable

object SubscribeNavigator {
    @JvmStatic
    fun openGuestSubscribe(context: Context, guestInfo: GuestInfo?, channelID: String?) {
        var url =
            replaceText(getHippyListPageUrl("mine_subscribe"), "isMine", "0")
        url = appendGuestParams(url, guestInfo)
        RouterFacade.requestFromString(context, "/hippy/page")
            .putSerializable("guest_info", guestInfo as? Serializable)
            .putString("com.tencent_news_detail_chlid", channelID)
            .putString("configUrl", url)
            .go()
    }

    @JvmStatic
    fun openMineSubscribe(context: Context){
        var url =
            getHippyListPageUrl("mine_subscribe")
        // The own-user mode sends no guest_info extra, only the config URL.
        url = replaceText(url, "isMine", "1")

        RouterFacade.requestFromString(context, "/hippy/page")
            .putString("configUrl", url)
            .go()
    }
}
