/*
 * Route handler for "/user/my/medal/manage". It reads an optional guest_info extra, hands it to
 * MedalNavigator and then reports success.
 */
package com.tencent.news.hippy.entry

import android.content.Context
import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.replugin.route.AbsPluginResolver

@LandingPage(path = ["/user/my/medal/manage"], candidateType = 3)
class MyMedalMangerPagerResolver : AbsPluginResolver() {
    override fun apply(context: Context, requestCode: Int, intent: Intent, callback: ChainCallback<Intent>) {
        val guestInfo = intent.getSerializableExtra("guest_info")
        // A missing extra, or one that is not a GuestInfo, becomes null, and the URL choice then
        // depends on GuestInfoUtils.isCurrentUser(null).
        MedalNavigator.openMedalManage(context, guestInfo as? GuestInfo)
        onRouteSuccess(intent, callback)
    }
}
