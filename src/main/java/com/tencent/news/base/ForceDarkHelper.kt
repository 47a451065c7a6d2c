/*
 * Turns off force dark on a view when the remote flag "close_force_dark" equals 1, its default.
 */
package com.tencent.news.base

import android.os.Build
import android.view.View
import com.tencent.news.utils.remotevalue.RemoteValueConfig

object ForceDarkHelper {
    fun disableForceDark(view: View) {
        if (RemoteValueConfig.getRemoteInt("close_force_dark", 1) != 1) {
            return
        }

        // isForceDarkAllowed exists only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            view.isForceDarkAllowed = false
        }
    }
}
