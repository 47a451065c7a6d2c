/*
 * Stores one flag per id in the NoMoreEditorRec preferences, saying whether more recommendations
 * may be shown.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

object ShowMoreRecStore {
    val preferences: SharedPreferences?
        get() = AppUtil.getSharedPreferences("NoMoreEditorRec", Context.MODE_PRIVATE)

    /**
     * Unknown ids and missing preferences both read as false.
     */
    fun canShowMoreRec(id: String): Boolean = preferences?.getBoolean("key_can_show_more_rec$id", false) ?: false

    fun setCanShowMoreRec(id: String, canShow: Boolean) {
        // commit writes synchronously, so the flag is saved before this returns.
        preferences?.edit()?.putBoolean("key_can_show_more_rec$id", canShow)?.commit()
    }
}
