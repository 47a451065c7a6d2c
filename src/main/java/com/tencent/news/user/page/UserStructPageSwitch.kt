/*
 * Gates the struct user page. A local disable switch wins; otherwise the remote flag decides,
 * which defaults to off.
 */
package com.tencent.news.user.page

import com.tencent.news.utils.SwitchPrefs
import com.tencent.news.utils.remotevalue.getBoolean

object UserStructPageSwitch {
    private const val KEY_CLOUD_SWITCH = "enable_user_struct_page"
    private const val KEY_LOCAL_DISABLE = "disable_user_struct_page"

    @JvmStatic
    fun isUserStructPageEnabled(): Boolean {
        if (SwitchPrefs.readSwitch(KEY_LOCAL_DISABLE)) {
            return false
        }
        return getBoolean(KEY_CLOUD_SWITCH, false)
    }
}
