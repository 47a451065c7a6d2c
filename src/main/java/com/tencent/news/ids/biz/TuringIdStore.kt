/*
 * Persists taid and aid in a private SharedPreferences file and reads missing values as empty
 * strings.
 */
package com.tencent.news.ids.biz

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

internal object TuringIdStore {
    /**
     * The prefs are looked up on every access instead of being held in a field.
     */
    private val prefs: SharedPreferences
        get() = AppUtil.getSharedPreferences("host_turing_sp", Context.MODE_PRIVATE)

    var taid: String
        get() = prefs.getString(KEY_TAID, "").orEmpty()
        set(value) {
            // Empty values are dropped, so a blank result never overwrites a stored ID, and apply
            // writes asynchronously.
            if (value != null && value.isNotEmpty()) {
                prefs.edit().putString(KEY_TAID, value).apply()
            }
        }

    var aid: String
        get() = prefs.getString(KEY_AID, "").orEmpty()
        set(value) {
            if (value != null && value.isNotEmpty()) {
                prefs.edit().putString(KEY_AID, value).apply()
            }
        }

    private const val KEY_TAID = "taid"
    private const val KEY_AID = "aid"
}
