/*
 * Backs a Boolean property with the SharedPreferences entry named after the property itself. Each
 * get reads the stored value, and each set writes it.
 */
package com.tencent.news.shareprefrence

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * 以属性名为键，在 SharedPreferences 中读写布尔值的委托
 */
class SpBooleanDelegate(
    private val preferences: SharedPreferences = PrefsHelper.getConfigPrefs(),
    val defaultValue: Boolean
) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        // defaultValue is returned only while no entry exists under the property name.
        return preferences.getBoolean(property.name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // apply returns before the write reaches disk, so a read right after it still sees the new
        // value from memory.
        preferences.edit().putBoolean(property.name, value).apply()
    }

}
