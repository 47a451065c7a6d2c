/*
 * Handles the outcome of removing a guest from the blacklist. It works like AddBlackCallback, but
 * clears the flag and shows short-duration toasts.
 */
package com.tencent.news.ui.blacklist

import android.widget.Toast
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.BlacklistCallback
import com.tencent.news.usercenter.UserCenterStrings
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

class RemoveBlackCallback(val info: GuestInfo, val callback: BlackListActionCallback) : BlacklistCallback {

    override fun onSuccess() {
        // The flag is already false by the time the caller's onSuccess runs.
        info.isMyBlack = false
        ToastHelper2.getInstance().showWithDuration(AppUtil.getString(UserCenterStrings.blacklist_remove_success), Toast.LENGTH_SHORT)
        callback.onSuccess()
    }

    override fun onFailure(s: String) {
        ToastHelper2.getInstance().showWithDuration(s, Toast.LENGTH_SHORT)
        callback.onFail(s)
    }
}
