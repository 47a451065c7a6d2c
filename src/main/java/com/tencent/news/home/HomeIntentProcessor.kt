/*
 * Routes requests for the "/home" target: when DeviceBrandUtil.isEnabled() is true it logs and
 * ends the chain; otherwise it adds FLAG_ACTIVITY_CLEAR_TOP and passes the intent on.
 */
package com.tencent.news.home

import android.content.Intent

import com.tencent.news.chain.Chain
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.base.IntentInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.LogUtil
import com.tencent.news.utils.platform.DeviceBrandUtil

@IntentProcessor(target = ["/home"])
class HomeIntentProcessor : IntentInterceptor() {
    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        if (DeviceBrandUtil.isEnabled()) {
            LogUtil.logInfo("HomeIntentProcessor", "车载平台拦截SplashActivity")
            // Returning without chain.next means no later interceptor runs and the request goes no
            // further.
            return
        }

        request.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        chain.next(intent)
    }
}
