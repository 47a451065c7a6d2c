/*
 * Handles the outcome of adding a guest to the blacklist: it updates the guest's flag, shows a
 * toast, then passes the result on to the caller's callback.
 */
package com.tencent.news.ui.blacklist

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.BlacklistCallback
import com.tencent.news.usercenter.UserCenterStrings
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

class AddBlackCallback(val info: GuestInfo, val callback: BlackListActionCallback) : BlacklistCallback {

    override fun onSuccess() {
        // The flag is already true by the time the caller's onSuccess runs.
        info.isMyBlack = true
        ToastHelper2.getInstance().showLegacy(AppUtil.getString(UserCenterStrings.blacklist_add_success))
        callback.onSuccess()
    }

    override fun onFailure(s: String) {
        ToastHelper2.getInstance().showLegacy(s)
        callback.onFail(s)
    }
}
