/*
 * Keeps city channel state in the preferences from BaseChannelPersistence. It stores a single
 * first city and an ordered user city list, which is saved as one string joined through
 * StringListJoiner. Each mutator reads the whole list, changes it and writes it back with apply().
 */
package com.tencent.news.qnchannel

import com.tencent.news.global.joiner.StringListJoiner
import com.tencent.news.qnchannel.persistence.BaseChannelPersistence

class CityChannelStore : BaseChannelPersistence() {
    override fun getCurrentChannelId(): String =
        "qn_user_channels_fixed"

    override fun setHiddenChannels(value: List<String>?) {
        // Intentionally empty.
    }

    fun getFirstCity(): String {
        // Returns an empty string when nothing is stored, and QnChannelServiceImpl treats that as
        // no first city.
        return prefs.getString("current_first_city", "")?: ""
    }

    fun setFirstCity(city: String) {
        prefs.edit().putString("current_first_city", city).apply()
    }

    fun getUserCityList(): List<String> {
        val cityList = prefs.getString("user_city_list", "")
        return StringListJoiner.split(cityList)
    }

    fun addUserCity(city: String) {
        val list = StringListJoiner.split(prefs.getString("user_city_list", ""))
            .toMutableList()

        // Newest city goes first; a city already in the list is moved to the front rather than
        // added again.
        list.removeAll { it == city }
        list.add(0, city)

        prefs.edit().putString("user_city_list", StringListJoiner.join(list)).apply()
    }

    fun removeUserCity(city: String) {
        val list = StringListJoiner.split(prefs.getString("user_city_list", ""))
            .toMutableList()

        // remove drops only the first match, whereas addUserCity removes every copy.
        list.remove(city)

        prefs.edit().putString("user_city_list", StringListJoiner.join(list)).apply()
    }
}
