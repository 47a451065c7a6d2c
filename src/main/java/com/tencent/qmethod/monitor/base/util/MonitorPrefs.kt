package com.tencent.qmethod.monitor.base.util

import android.content.Context
import android.content.SharedPreferences
import com.tencent.qmethod.monitor.MonitorHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * The privacy monitor's own key-value store: a shared-preferences file of the monitored app; until
 * the monitor has started (no application yet), values are kept in memory and written once it has.
 */
object MonitorPrefs {

    private const val PREFS_NAME = "qmethod_monitor"

    private val pending = ConcurrentHashMap<String, String>()

    private fun prefs(): SharedPreferences? {
        val application = MonitorHolder.getApplicationOrNull() ?: return null
        val sp = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (pending.isNotEmpty()) {
            val editor = sp.edit()
            pending.forEach { (key, value) -> editor.putString(key, value) }
            editor.apply()
            pending.clear()
        }
        return sp
    }

    @JvmStatic
    fun getString(key: String): String? {
        val sp = prefs() ?: return pending[key]
        return sp.getString(key, null)
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        val sp = prefs()
        if (sp == null) {
            pending[key] = value
        } else {
            sp.edit().putString(key, value).apply()
        }
    }
}
