/*
 * Stores calendar event ids in a named SharedPreferences file in two forms. Each key maps to its
 * event id as a long, and a string set holds every recorded id for lookup by id alone. Adding and
 * removing an id update both forms through separate apply calls, and a key with no entry reads as
 * -1.
 */
package com.tencent.news.webview.jsapi.helper

import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

object CalendarSp {
    private const val SP_NAME = "sp_calendar_event_id"
    private const val KEY_EVENT_ID_SET = "calendar_event_id_set"

    private val sp: SharedPreferences
        get() {
            // The preferences are fetched again on each access rather than being held in a field.
            return AppUtil.getSharedPreferences(SP_NAME, 0)
        }


    private fun getEventIdSet(): MutableSet<String> {
        // Copy: the set returned by SharedPreferences must not be modified in place
        return sp.getStringSet(KEY_EVENT_ID_SET, null)?.let { HashSet(it) } ?: HashSet()
    }

    private fun saveEventIdSet(eventIdSet: Set<String>) {
        // The whole set is written back, replacing the stored one.
        sp.edit().putStringSet(KEY_EVENT_ID_SET, eventIdSet).apply()
    }

    fun addEventId(key: String?, eventId: Long) {
        sp.edit().putLong(key, eventId).apply()

        val set = getEventIdSet()
        set.add(eventId.toString())
        saveEventIdSet(set)
    }

    fun getEventId(key: String): Long {
        // Returns -1 (DEFAULT_VALUE_LONG) when the key has no stored id.
        return sp.getLong(key, DEFAULT_VALUE_LONG)
    }

    fun hasEventId(eventId: Long): Boolean {
        return getEventIdSet().contains(eventId.toString())
    }

    fun removeEventId(key: String) {
        // The id is read before the key is removed. If the key is absent, -1 is read and removing
        // "-1" from the set changes nothing.
        val eventId = getEventId(key)
        sp.edit()
            .remove(key).apply()

        val set = getEventIdSet()
        set.remove(eventId.toString())
        saveEventIdSet(set)
    }
}
