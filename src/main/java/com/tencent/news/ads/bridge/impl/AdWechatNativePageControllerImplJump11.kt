/*
 * Runs a WeChat open-business-view jump as a no-argument function. It signals start to the
 * optional callback, sends the stored request through the given WeChat API, then passes whether
 * sending succeeded to the callback's state method.
 */
package com.tencent.news.ads.bridge.impl

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.news.ads.api.AdJumpHandler
import kotlin.jvm.functions.Function0

internal class AdWechatNativePageControllerImplJump11(
    private val reporter: AdJumpHandler.AdJumpCallback?,
    private val api: IWXAPI,
    private val req: WXOpenBusinessView.Req
) : Function0<Unit> {
    override fun invoke() {
        reporter?.onStart()
        val sent = api.sendReq(req)
        reporter?.onState(sent, true)
    }
}
