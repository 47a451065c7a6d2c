/*
 * Persists per-key interest choices in the "interest_selection" shared preferences. A Keywords
 * object is stored as Gson JSON under "<key>_interest", and a folded flag is stored under
 * "<key>_fold", which defaults to false.
 */
package com.tencent.news.interest.list.cell.interestselection

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.tencent.news.model.pojo.Keywords
import com.tencent.news.utils.AppUtil

object InterestSelectionStorage {

    private val prefs: SharedPreferences
        get() = AppUtil.getSharedPreferences("interest_selection", Context.MODE_PRIVATE)

    fun saveKeywords(key: String, keywords: Keywords?) {
        // Saving null stores the JSON text null rather than removing the entry, and getKeywords
        // reads that text back as null.
        prefs.edit()
            .putString("${key}_interest", Gson().toJson(keywords))
            .apply()
    }

    fun getKeywords(key: String): Keywords? {
        val json = prefs.getString("${key}_interest", "")
        // A missing entry reads back as the empty default and yields null.
        if (json.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(json, Keywords::class.java)
    }

    fun saveFolded(key: String, folded: Boolean) {
        prefs.edit()
            .putBoolean("${key}_fold", folded)
            .apply()
    }

    fun isFolded(key: String): Boolean {
        return prefs.getBoolean("${key}_fold", false)
    }
}
