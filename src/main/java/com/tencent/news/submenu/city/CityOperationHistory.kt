/*
 * Keeps a most-recent-first list of city codes for one city mode, stored as a comma-joined string
 * in per-mode SharedPreferences. The list loads lazily on first use; addHistory moves a code to
 * the front and rewrites the stored string, and getCities returns the live cached list.
 */
package com.tencent.news.submenu.city

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.ui.menusetting.CityMode
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil

class CityOperationHistory(@CityMode private val cityMode: Int) {
    private val historyList: MutableList<String> by lazy { loadHistory() }

    private fun getCachedHistory() = historyList

    private fun getPrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("city_operation_$cityMode", Context.MODE_PRIVATE)
    }

    private fun loadHistory(): MutableList<String> {
        val str = getPrefs().getString("history_list", "")?: ""
        if (str.isEmpty()) {
            return mutableListOf()
        }
        return str.split(",").toMutableList()
    }

    fun addHistory(code: String) {
        // Removing first keeps each code once, so adding b to [a, b] gives [b, a].
        getCachedHistory().remove(code)
        getCachedHistory().add(0, code)
        getPrefs().edit().putString("history_list", StringUtil.joinList(getCachedHistory(), ",")).apply()
    }

    fun getCities(): List<String> {
        return getCachedHistory()
    }
}
