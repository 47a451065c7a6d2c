/*
 * Exposes an Activity that may be null, plus a release hook.
 */
package com.tencent.news.qnrouter.component

import android.app.Activity

interface ActivityHost {
    val activity: Activity?

    fun release()
}
