/*
 * Wires a message-entry view and its badge. Construction sets the click handler, registers full
 * exposure reporting and adds the badge to RedDotManager under key 6; unbind removes it from that
 * key. A click opens the message-list route directly for a logged-in user. Otherwise it starts a
 * login request whose success callback opens the same route. refreshUnread requests a new red-dot
 * state only while the network is connected.
 */
package com.tencent.news.kkvideo.view

import android.os.Bundle
import android.view.View
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.config.RedDotManager
import com.tencent.news.managers.MyMsgRedDotManager
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.renews.network.netstatus.NetStatusHelper
import rx.Subscriber

class MessageEntryController(
    private val entryView: View,
    private val badgeView: View,
) {

    /**
     * Passed as the channel when routing to the message list; it stays empty until the caller sets
     * it.
     */
    var source: String = ""

    init {
        entryView.setOnClickListener { onEntryClicked() }
        entryView.reportExposureFull("em_message_entry", true, true)
        RedDotManager.getInstance().addView(6, badgeView)
    }

    /**
     * This pairs with the addView in init and uses the same key, so call it when the views are
     * discarded.
     */
    fun unbind() {
        RedDotManager.getInstance().removeView(6, badgeView)
    }

    fun refreshUnread() {
        if (NetStatusHelper.isConnected()) {
            MyMsgRedDotManager.getInstance().requestMyMsgRedDot()
        }
    }

    private fun onEntryClicked() {
        if (UserInfoManager.isLoggedIn()) {
            openMessageList()
        } else {
            // The success callback routes straight to the list, so the user does not have to click
            // the entry again after logging in.
            val request = LoginHelper.LoginRequest2(object : AbsLoginSubscriber() {
                override fun onLoginSuccess(loginType: String) {
                    openMessageList()
                }
            } as Subscriber<LoginEvent>)
            request.setContext(entryView.context)
            request.setSupportType(1048593)
            // The extras carry the login prompt text and a login_from value for this entry.
            request.putExtras(
                Bundle().apply {
                    putString("login_guide_word", "一键登录，查看最新消息")
                    putString("login_from", "message_entry")
                }
            )
            LoginHelper.startLoginRequest(request)
        }
    }

    private fun openMessageList() {
        RouterFacade.requestFromUrlChannel(entryView.context, "/user/my/msg/list", source).start()
    }
}
