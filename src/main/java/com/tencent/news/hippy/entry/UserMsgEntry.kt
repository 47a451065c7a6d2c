/*
 * Opens the user message list screen through the router, adding a push marker, a channel id and
 * the guest info as extras. Both functions first ask the patch redirector for id 3767 and, if it
 * returns one, hand the whole call to it. Otherwise getCurrentChannel reads the channel from
 * NavigationApi, and openMessageList uses that as its default channel.
 */
package com.tencent.news.hippy.entry

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi
import java.io.Serializable

fun getCurrentChannel(): String? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3767, 3.toShort())
    if (redirector != null) {
        return redirector.redirect(3.toShort()) as String?
    }
    return Services.instance().get(NavigationApi::class.java)?.currentChannel
}

@JvmOverloads
fun openMessageList(context: Context, fromPush: Boolean = false, chlid: String? = getCurrentChannel()) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3767, 1.toShort())
    if (redirector != null) {
        redirector.redirect(1.toShort(), context, fromPush, chlid)
        return
    }
    RouterFacade.requestFromString(context, "/user/my/msg/list")
        .apply {
            if (fromPush) {
                putString("from", "push")
            }
            // A null or empty channel adds no channel extra at all.
            if (!chlid.isNullOrEmpty()) {
                // 有chlid时设置指定频道
                putString("com.tencent_news_detail_chlid", chlid)
            }
            // The safe cast turns guest info that is not Serializable into null instead of
            // throwing.
            putSerializable("guest_info", UserInfoManager.getGuestInfo() as? Serializable)
        }
        .go()
}
