/*
 * Sends the favourites-list route to a Hippy list page under the "mine_favourite_new" key, then
 * reports success with the same intent; this class overrides no request preparation.
 */
package com.tencent.news.ui.favorite.favor

import android.content.Context
import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.hippy.list.launchHippyListPage
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.replugin.route.AbsPluginResolver

@LandingPage(path = ["/user/my/favor/list"], candidateType = 3)
class FavorActivityRouteResolver : AbsPluginResolver() {

    override fun apply(context:Context, requestCode:Int, intent: Intent, callback: ChainCallback<Intent>) {
        launchHippyListPage(context, intent, "mine_favourite_new")
        callback.onSuccess(intent)
    }
}
