/*
 * Hands out one CityOperationHistory per city mode, creating it on first request and caching it in
 * a synchronized map so every caller for that mode shares the same list.
 */
package com.tencent.news.submenu.city

import com.tencent.news.ui.menusetting.CityMode

object CityHistoryManager {
    private val histories = HashMap<Int, CityOperationHistory>()
    @Synchronized
    fun getHistory(@CityMode cityMode: Int): CityOperationHistory {
        val history = histories[cityMode] ?: CityOperationHistory(cityMode)
        histories[cityMode] = history
        return history
    }
}
