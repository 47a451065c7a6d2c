package com.tencent.news.oauth

import android.content.Context
import android.content.Intent
import com.tencent.news.utils.platform.BroadcastUtil

/**
 * Tells the app that a sign-in token was updated and saved, by a broadcast like the one sent on
 * logout, so that holders of the old token read the stored one again.
 */
object TokenChangeNotifier {
    const val ACTION_TOKEN_CHANGED = "user_token_changed"

    @JvmStatic
    fun dispatch(context: Context?) {
        context ?: return
        BroadcastUtil.sendBroadcastSafely(context, Intent(ACTION_TOKEN_CHANGED))
    }
}
