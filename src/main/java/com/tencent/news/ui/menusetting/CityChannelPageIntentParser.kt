/*
 * Reads city-selection extras from the Intent lazily, each on first access, and narrows a supplied
 * city list to the allowed showCities entries.
 */
package com.tencent.news.ui.menusetting

import android.content.Intent

class CityChannelPageIntentParser(private val intent: Intent) {
    val showCities: List<String>? by lazy {
        intent.getStringArrayListExtra("showCities")
    }
    val currentChannel: String? by lazy {
        intent.getStringExtra("currentChannel")
    }
    val cityMode: Int by lazy {
        intent.getIntExtra("mode", 0)
    }
    val source: String by lazy {
        intent.getStringExtra("city_select_source") ?: "unknown"
    }

    fun filterShowCities(cities: List<String>?): List<String>? {
        // A null or empty showCities means no restriction, so the list comes back unchanged; for
        // example cities [A, B, C] with showCities [B] gives [B].
        return if (cities != null && !showCities.isNullOrEmpty()) {
            cities.filter { showCities!!.contains(it) }
        } else {
            cities
        }
    }
}
