/*
 * Keeps widget-add prompt state in the "widget_config_info" shared preferences. It stores one
 * last-prompt timestamp per WidgetAddType, keyed by the type's value, plus a single added flag.
 * Each access fetches the preferences again, and writes use apply, so they are saved
 * asynchronously.
 */
package com.tencent.news.appwidget.hotspot.repo.storage

import android.content.SharedPreferences

import com.tencent.news.appwidget.utils.WidgetAddType
import com.tencent.news.utils.AppUtil

object WidgetAddPrefs {

    private fun getPrefs(name: String = "widget_config_info"): SharedPreferences {
        return AppUtil.getSharedPreferences(name, 0)
    }

    fun getLastPromptTime(type: WidgetAddType): Long {
        return getPrefs().getLong(
            "key_hot_selection_widget_last_add_time_" + type.value,
            0,
        )
    }

    fun markPrompted(type: WidgetAddType) {
        getPrefs().edit()
            .putLong(
                "key_hot_selection_widget_last_add_time_" + type.value,
                System.currentTimeMillis(),
            )
            .apply()
    }

    var isAdded: Boolean
        get() {
            return getPrefs().getBoolean("key_hot_selection_widget_if_add_time", false)
        }
        set(value) {
            getPrefs().edit()
                .putBoolean("key_hot_selection_widget_if_add_time", value)
                .apply()
        }
}
