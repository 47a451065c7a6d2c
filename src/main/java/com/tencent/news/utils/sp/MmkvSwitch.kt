package com.tencent.news.utils.sp

import android.content.Context
import com.tencent.news.global.AppInfo2

/**
 * MMKV 承载 SharedPreferences 的开关。
 *
 * 开关值由实验配置（update）和远程配置（applyConfig）下发，写入一个系统 SP 文件，在下次启动时生效：
 * 一个进程内读到的始终是启动时的值，同一个 name 不会在进程中途换了存储。
 */
object MmkvSwitch {

    private const val SP_NAME = "sp_mmkv_switch"

    /** 普通 SP 是否包一层（SharedPreferencesFactory.openPreferences） */
    private const val KEY_MMKV_ENABLE = "enable_mmkv_sp"

    /** 应用级 SP 是否直接用 MMKV（SharedPreferencesFactory.getAppPreferences） */
    private const val KEY_MMKV_APP_PREFS = "enable_mmkv_app_prefs"

    @JvmField
    val instance: MmkvSwitch = this

    private val enabled: Boolean by lazy { readSaved(KEY_MMKV_ENABLE) }

    private val appPrefsEnabled: Boolean by lazy { readSaved(KEY_MMKV_APP_PREFS) }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun isMmkvEnabled(): Boolean = enabled

    @JvmStatic
    fun isMmkvAppPrefsEnabled(): Boolean = appPrefsEnabled

    /**
     * 实验配置下发：保存其中的开关值，下次启动生效
     */
    fun update(expData: Map<String, String>?) = save(expData)

    /**
     * 远程配置下发：保存其中的开关值，下次启动生效
     */
    fun applyConfig(dataMap: Map<String, String>?) = save(dataMap)

    private fun save(data: Map<String, String>?) {
        if (data == null) return
        val sp = openSwitchPrefs() ?: return
        val editor = sp.edit()
        // Only the keys present in the data are written; an absent key keeps its saved value.
        data[KEY_MMKV_ENABLE]?.let { editor.putBoolean(KEY_MMKV_ENABLE, it == "1") }
        data[KEY_MMKV_APP_PREFS]?.let { editor.putBoolean(KEY_MMKV_APP_PREFS, it == "1") }
        editor.apply()
    }

    private fun readSaved(key: String): Boolean = openSwitchPrefs()?.getBoolean(key, false) ?: false

    /**
     * The switch file is always a platform SP, never one the factory hands out.
     */
    private fun openSwitchPrefs() = AppInfo2.getApplication()?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
}
