/*
 * Passes WeChat callback intents to the WeChat SDK and reports the result code of an
 * open-business-view response to the static listener. Intents are skipped while listener is null.
 */
package com.tencent.news.ads.bridge.impl

import android.content.Intent
import com.tencent.ams.adcore.wechat.WechatManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.news.ads.api.AdJumpHandler
import com.tencent.news.qnrouter.annotation.Service
import kotlin.jvm.JvmField

/**
 * 处理微信回调的 Intent，把微信开放业务视图的返回码转给 [listener]
 */
@Service
class WechatAdBridge : AdJumpHandler {

    companion object {
        @Deprecated("debug调用，不要在代码调用")
        @JvmField
        var listener: AdJumpHandler.AdJumpCallback? = null
    }

    override fun handleIntent(intent: Intent?) {
        // listener为空时无需处理
        if (listener == null) {
            return
        }
        // A new handler is created for each intent. It reads listener only when onResp is called,
        // so later changes to listener still apply.
        WechatManager.getInstance().wxApi?.handleIntent(intent, WxEventHandler())
    }

    class WxEventHandler : IWXAPIEventHandler {
        override fun onReq(req: BaseReq?) {
        }

        override fun onResp(resp: BaseResp?) {
            // Responses of any other type are ignored.
            val response = resp as? WXOpenBusinessView.Resp ?: return
            listener?.onProgress(response.errCode)
        }
    }

}
