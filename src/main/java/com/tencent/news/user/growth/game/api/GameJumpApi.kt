/*
 * Declares a hook that takes an activity, a URI and a URL, all nullable, and returns a Boolean.
 */
package com.tencent.news.user.growth.game.api

import android.app.Activity
import android.net.Uri
import com.tencent.news.qnrouter.annotation.Api

@Api
interface GameJumpApi {
    fun handleGameUri(activity: Activity?, uri: Uri?, url: String?): Boolean
}
