/*
 * Opens ChatActivity with the caller's bundle as extras and starts it for a result, so the calling
 * activity gets the outcome back under the given requestCode.
 */
package com.tencent.news.ui.my.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.news.msg.api.MsgRouteLauncher
import com.tencent.news.qnrouter.annotation.Service

@Service
class ChatEntryService : MsgRouteLauncher {

    override fun open(activity: Activity, bundle: Bundle, requestCode: Int) {
        val intent = Intent(activity, ChatActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, requestCode);
    }
}
