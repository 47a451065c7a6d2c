/*
 * Route handler for "/user/my/focus/list". It opens the current user's subscribe page through
 * SubscribeNavigator and then reports the route as successful, using neither requestCode nor the
 * intent's extras.
 */
package com.tencent.news.hippy.entry

import android.content.Context
import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.replugin.route.AbsPluginResolver

@LandingPage(path = ["/user/my/focus/list"], candidateType = 3)
class MyFocusResolver : AbsPluginResolver() {
    override fun apply(context: Context, requestCode: Int, intent: Intent, callback: ChainCallback<Intent>) {
        SubscribeNavigator.openMineSubscribe(context)
        onRouteSuccess(intent, callback)
    }
}
