/*
 * Handles logout on the UI thread by asking the user to confirm in a dialog. The callback is
 * invoked from the button handlers: with success after logging out, or with fail after a cancel.
 * Either reply echoes back the request's userInfo object when one was sent. The handlers are
 * @JvmStatic companion methods, callable as static methods from Java.
 */
package com.tencent.news.basic.ability

import android.content.DialogInterface
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.oauth.AccountLogoutManager
import com.tencent.news.oauth.ResIds
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DialogBuilder
import org.json.JSONObject

@Protocol(name = "logout", uiThread = true)
class LogoutAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // userInfo is carried unchanged into whichever reply the dialog produces and may be null.
        val userInfo = json.optJSONObject("userInfo")
        val userInfoManager = UserInfoManager.getUserInfo()

        // Without a main account there is nothing to log out, so the caller gets an error and no
        // dialog is built.
        if (!userInfoManager.isMainAvailable) {
            callbackError("not login yet !!!", callback)
            return
        }

        // the positive button performs the logout, the negative one cancels it
        DialogBuilder.createDialogBuilder(abilityContext?.context)
            .setTitle(AppUtil.getGlobalApplication().resources.getString(ResIds.text_logout_title))
            .setMessage(AppUtil.getResString(ResIds.text_logout_msg))
            .setNegativeButton(AppUtil.getResString(ResourceIdTable.btn_cancel)) { dialog, which ->
                onLogoutCancel(userInfo, callback, dialog, which)
            }
            .setPositiveButton(
                AppUtil.getResString(ResourceIdTable.btn_setting_logout)
            ) { dialog, which ->
                onLogoutConfirm(userInfo, callback, dialog, which)
            }
            .create()
            .show()
    }

    companion object {
        @JvmStatic
        fun onLogoutConfirm(userInfo: JSONObject?, callback: (Map<String, Any?>) -> Unit, dialog: DialogInterface?, which: Int) {
            // Logs out before building the reply, so the callback runs after logoutCurrentUser
            // returns; dialog and which are not read.
            AccountLogoutManager.logoutCurrentUser()
            val map = hashMapOf<String, Any?>()

            // The userInfo key is present only when the request carried a userInfo object.
            if (userInfo != null) {
                map["userInfo"] = userInfo
            }

            map["errCode"] = AbilityCallbackErrorCode.SUCCESS.eCode
            callback.invoke(map)
        }

        @JvmStatic
        fun onLogoutCancel(userInfo: JSONObject?, callback: (Map<String, Any?>) -> Unit, dialog: DialogInterface?, which: Int) {
            val map = hashMapOf<String, Any?>()
            if (userInfo != null) {
                map["userInfo"] = userInfo
            }

            map["errCode"] = AbilityCallbackErrorCode.FAIL.eCode
            callback.invoke(map)
        }
    }
}
