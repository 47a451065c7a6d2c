/*
 * From Android P on, passes the given signature prefixes to HiddenApiBypass as exemptions; older
 * versions skip this.
 */
package com.tencent.news.baseline.utils

import android.os.Build
import com.tencent.qqlive.reflect.HiddenApiBypass

object HiddenApiExempter {
    fun addExemptions(api: List<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            HiddenApiBypass.addHiddenApiExemptions(*api.toTypedArray())
        }
    }
}
