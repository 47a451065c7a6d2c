/*
 * Renews the newsToken silently from ordinary responses. This happens when the remote flag
 * enable_token_silent_update is on, or when a debug build has debug_token_silent_update set in
 * sp_config. It then runs the base ret-code handling and passes any Set-News-Token header to
 * TokenSyncManager.applyTokenJson. With both switches off, it returns before the base handling as
 * well.
 */
package com.tencent.news.oauth.newstoken

import android.content.Context
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.processor.RetCodeProcessor

/**
 * 处理响应头Set-News-Token
 * 实现接口请求时静默续期token
 */
class TokenSilentUpdateProcessor : RetCodeProcessor() {
    override fun handleResponse(request: TNRequest<*>?, resp: Any?) {
        if (!(RDConfig.getBoolean("enable_token_silent_update", false) ||
                isDebugSilentUpdate())
        ) return

        super.handleResponse(request, resp)

        if (request == null) return
        val resultData = request.result ?: return
        val newsTokenHeader =
            resultData.getHeader("Set-News-Token") ?: return
        TokenSyncManager.applyTokenJson(newsTokenHeader)
    }

    private fun isDebugSilentUpdate(): Boolean {
        return if (AppUtil.isDebugMode()) {
            AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
                .getBoolean("debug_token_silent_update", false)
        } else {
            false
        }
    }
}
