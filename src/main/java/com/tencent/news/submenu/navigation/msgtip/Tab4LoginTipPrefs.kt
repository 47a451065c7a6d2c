/*
 * Reads and writes three boolean flags for the tab login tip in one shared preferences file opened
 * in private mode: clicked, report type needed, and showing. Each getter returns false when its
 * flag has never been written. Each setter saves through apply(), which updates the in-memory copy
 * at once and writes to disk later, so a read right after a write in the same process sees the new
 * value.
 */
package com.tencent.news.submenu.navigation.msgtip

import com.tencent.news.utils.AppUtil
import kotlin.jvm.JvmStatic

object Tab4LoginTipPrefs {

    @JvmStatic
    fun isLoginTipClicked(): Boolean {
        return AppUtil.getSharedPreferences("key_tab4_login_tip_sp", 0).getBoolean("key_tab4_login_tip_is_clicked", false)
    }

    @JvmStatic
    fun isReportTypeNeeded(): Boolean {
        return AppUtil.getSharedPreferences("key_tab4_login_tip_sp", 0).getBoolean("key_tab4_report_type_is_needed", false)
    }

    @JvmStatic
    fun isLoginTipShowing(): Boolean {
        return AppUtil.getSharedPreferences("key_tab4_login_tip_sp", 0).getBoolean("key_tab4_login_tip_is_showing", false)
    }

    @JvmStatic
    fun setLoginTipClicked(isClicked: Boolean) {
        AppUtil.getSharedPreferences("key_tab4_login_tip_sp", 0).edit().putBoolean("key_tab4_login_tip_is_clicked", isClicked).apply()
    }

    @JvmStatic
    fun setReportTypeNeeded(isNeeded: Boolean) {
        AppUtil.getSharedPreferences("key_tab4_login_tip_sp", 0).edit().putBoolean(
            "key_tab4_report_type_is_needed", isNeeded
        ).apply()
    }

    @JvmStatic
    fun setLoginTipShowing(isShowing: Boolean) {
        AppUtil.getSharedPreferences("key_tab4_login_tip_sp", 0).edit().putBoolean("key_tab4_login_tip_is_showing", isShowing).apply()
    }
}
