/*
 * Gates component requests in a chain by the user's login state. A request passes straight on when
 * no main account is available, or when isQqOrWxCookieValid or isPhoneLoggedIn holds; otherwise a
 * dialog offers to log out the current user and then forward the request. Chain contexts that are
 * not a ComponentRequest are neither forwarded nor prompted.
 */
package com.tencent.news.oauth.phone

import android.app.Activity
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.oauth.AccountLogoutManager
import com.tencent.news.oauth.LoginDialogInterceptor
import com.tencent.news.oauth.ResIds
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.oauth.CommonStringResIds
import com.tencent.news.utils.view.DialogBuilder

class PhoneLoginSwitchInterceptor : LoginDialogInterceptor() {

    override fun interceptRequest(chainContext: ChainContext<Any>, chain: Chain<Any>, payload: Any?) {
        if (chainContext is ComponentRequest) {
            if (UserInfoManager.getUserInfo().isMainAvailable().not()) {
                chain.next(payload)
                return
            }
            // 满足其中一种登录状态时直接放行，否则提示切换账号
            if (UserInfoManager.isQqOrWxCookieValid() || UserInfoManager.isPhoneLoggedIn()) {
                chain.next(payload)
                return
            }
            showSwitchAccountDialog(chainContext, chain, payload)
        }
    }

    fun showSwitchAccountDialog(chainContext: ChainContext<Any>, chain: Chain<Any>, payload: Any?) {
        val ctx = chainContext.context
        // Uses the top activity when the chain context is not itself an Activity.
        val activity = (chainContext.context as? Activity) ?: ScreenUtils.getTopActivity()
        DialogBuilder.createDialogBuilder(activity)
            .setTitle(ctx.resources.getString(CommonStringResIds.switchAccountTitle))
            .setMessage("该功能暂不支持该登录方式，是否切换账号？")
            .setNegativeButton(ctx.resources.getString(ResourceIdTable.switchAccountAction)) { _, _ ->
                // 切换账号
                AccountLogoutManager.logoutCurrentUser()
                // Forwarding happens only after logout; the cancel button has a null listener, so
                // cancelling or dismissing leaves the request unforwarded.
                chain.next(payload)
            }
            .setPositiveButton(ctx.resources.getString(ResourceIdTable.buttonCancel), null)
            .create()
            .show()
    }
}
