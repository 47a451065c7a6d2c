/*
 * Implements the anchor-entry API. startAnchor opens the live room directly for a user with a
 * valid QQ-or-Wx cookie; otherwise it starts a login and opens the room after success. createEntry
 * only wraps its arguments in a LiveAnchorEntry, whose click again calls startAnchor.
 */
package com.tencent.news.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.task.entry.TaskBridge
import rx.Subscriber
import com.tencent.news.oauth.LoginHelper

@Service
class LiveAnchorEntryCreatorService : LiveAnchorEntryCreator {
    override fun startAnchor(context: Context?) {
        // A null context does nothing.
        context ?: return
        if (!UserInfoManager.isQqOrWxCookieValid()) {
            // Only onLoginSuccess is overridden below, so the room opens only after a successful
            // login.
            loginThenRun(context) {
                openAnchor(context)
            }
            return
        }
        openAnchor(context)
    }

    override fun createEntry(
        stub: ViewStub,
        anchorView: View,
        onEntryClick: () -> Unit
    ): Refreshable =
        LiveAnchorEntry(stub, anchorView, onEntryClick)

    private fun loginThenRun(context: Context, runnable: () -> Unit) {
        val extra = Bundle()
        // Tells the login page to skip the QQ/Wx binding step.
        extra.putBoolean("login_ignore_bind_qq_wx", true)
        LoginHelper.startLoginRequest(
            LoginHelper.LoginRequest2(object : AbsLoginSubscriber() {
                override fun onLoginSuccess(via: String) {
                    // Continue with the pending action shortly after login completes
                    TaskBridge.getDispatcher().postDelayed({
                        // Posted to the task dispatcher to run 300 ms after the success callback.
                        runnable()
                    }, 300)
                }
            } as Subscriber<LoginEvent>).setContext(context)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setLoginFrom(96)
                .setSupportType(17)
                .setLogoutMainAccountBeforeLogin(true)
                .putExtras(extra)
        )
    }

    private fun openAnchor(context: Context) {
        // If no LiveRoomApi service is registered, nothing opens; otherwise the room is preloaded
        // with this context.
        val service = Services.get(LiveRoomApi::class.java)
        service?.preloadRoom(context)
    }
}
