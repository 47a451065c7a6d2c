/*
 * Acts as one step of the login request chain and decides whether a request is routed into
 * re-authorisation. When the user has a main login and the context is a ComponentRequest, its
 * extras are copied into an Intent and ReAuthHelper.resolveReAuthType picks a code. A code other
 * than -1 hands the chain to LoginHandler.dispatchLoginChain; otherwise the request continues
 * through chain.next.
 */
package com.tencent.news.oauth.newstoken.reauth

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.login.LoginHandler
import com.tencent.news.oauth.LoginDialogInterceptor
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.newstoken.NewsTokenManager
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services

class ReAuthInterceptor : LoginDialogInterceptor() {

    override fun interceptRequest(chainContext: ChainContext<Any>, chain: Chain<Any>, request: Any?) {
        // Every early exit calls chain.next before it returns, so requests that are skipped still
        // move on down the chain.
        if (!NewsTokenManager.isLoggedIn() ||
            !UserInfoManager.getUserInfo().isMainLogin()) {
            chain.next(request)
            return
        }

        if (chainContext !is ComponentRequest) {
            chain.next(request)
            return
        }

        // The new Intent carries only the request extras, and that is where resolveReAuthType
        // reads the isBindingLogin flag.
        val intent = Intent().also { it.putExtras(chainContext.extras) }
        val type: Int = ReAuthHelper.resolveReAuthType(intent)
        if (type != -1) {
            NewsTokenManager.log("doReAuth " + type)
            // On this path this method does not call chain.next; the chain, context and request
            // are passed to dispatchLoginChain instead.
            Services.get(LoginHandler::class.java)?.dispatchLoginChain(type, chainContext, chain, request)
        } else {
            NewsTokenManager.log("not doReAuth")
            chain.next(request)
        }
    }

}
