/*
 * Contract, marked @Api, for opening a screen from an activity with a bundle and request code.
 */
package com.tencent.news.msg.api

import android.app.Activity
import android.os.Bundle
import com.tencent.news.qnrouter.annotation.Api

@Api
interface MsgRouteLauncher {
    fun open(activity: Activity, bundle: Bundle, requestCode: Int)
}
