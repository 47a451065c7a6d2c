/*
 * Gates the rights reminder payment popup. It requires a guest and a logged-in main account, and
 * it skips showing while a popup with priority 934 is visible. The inputs travel to
 * RightsReminderPayDialogFragment in a Bundle, and showDialog then displays the fragment.
 */
package com.tencent.news.pay.helper

import android.content.Context
import android.os.Bundle
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.showDialog
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.pay.RightsReminderPayDialogFragment
import rx.Subscriber

object RightsReminderPayHelper {
    fun showRightsReminderDialog(
        context: Context,
        channelId: String?,
        source: Int,
        linkUrl: String?,
        linkGuest: GuestInfo?
    ): Boolean {
        if (linkGuest == null) {
            return false
        }
        // Without a usable main login, a login flow starts and false is returned. The subscriber
        // ignores success, so the caller must call again to get the popup.
        if (!UserInfoManager.getUserInfo().isMainAvailable) {
            //  跳转登录
            LoginHelper.loginWithSource(
                1048593,
                0,
                LoginSuccessSubscriber() as Subscriber<LoginEvent>
            )
            return false
        }
        return showReminderDialog(
            channelId, source, linkGuest, linkUrl,
            context
        )
    }

    /**
     * 展示弹窗
     */
    private fun showReminderDialog(
        channelId: String?,
        source: Int,
        linkGuest: GuestInfo?,
        linkUrl: String?,
        context: Context
    ): Boolean {
        if (isPayDialogShowing(context)) {
            return false
        }
        // The link URL is stored under the key productInfo, next to channelId, source and
        // guestInfo.
        val arguments = Bundle()
        arguments.putString("channelId", channelId)
        arguments.putInt("source", source)
        arguments.putParcelable("guestInfo", linkGuest)
        arguments.putString("productInfo", linkUrl)
        val fragment = RightsReminderPayDialogFragment()
        fragment.arguments = arguments
        showDialog(fragment, context, 934)
        // True is returned once the fragment has been handed to showDialog, whatever that call
        // returns.
        return true
    }

    /**
     * 登录成功后不做处理
     */
    private class LoginSuccessSubscriber : AbsLoginSubscriber() {
        override fun onLoginSuccess(loginSo: String?) {
        }
    }

    private fun isPayDialogShowing(context: Context): Boolean {
        return PopupManager.getOrCreate(context)?.getPopupList()?.find {
            // A missing manager, list or view, or no entry with 934, counts as not showing.
            it.priority == 934
        }?.popUpView?.isDialogShowing() ?: false
    }
}
