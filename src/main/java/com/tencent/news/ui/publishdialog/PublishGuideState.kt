/*
 * Decides whether the publish guide applies, using two constructor flags, login state, VIP status
 * and a stored checkbox, and writes that checkbox back when the guide is closed.
 */
package com.tencent.news.ui.publishdialog

import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.sp.PublishDialogCheckboxSp

class PublishGuideState(private var dismissed: Boolean, private var forced: Boolean) {
    val isEnabled: Boolean
        get() = forced || dismissed || shouldShow

    fun isNotDismissed(): Boolean {
        return !dismissed
    }

    /**
     * Logged-out users get false and VIP users get true, whatever the stored checkbox holds.
     */
    val shouldShow: Boolean
        get() {
            if (!UserInfoManager.isQqOrWxCookieValid()) {
                return false
            }
            if (UserInfoManager.isVip()) {
                return true
            }
            return PublishDialogCheckboxSp.isCheckboxChecked()
        }

    fun saveDismissed(dismissed: Boolean) {
        // Reads the dismissed field, not the parameter of the same name, so nothing is saved once
        // the field is true.
        if (!isNotDismissed()) {
            return
        }
        if (!UserInfoManager.isQqOrWxCookieValid()) {
            return
        }
        if (UserInfoManager.isVip()) {
            return
        }
        PublishDialogCheckboxSp.setCheckboxChecked(dismissed)
    }
}
