package com.tencent.news.utils

/**
 * 本地开关：调试面板等写入默认 SP 的布尔开关，按 key 读取，未设置时取调用方给的默认值
 */
object SwitchPrefs {

    @JvmStatic
    @JvmOverloads
    fun readSwitch(key: String, default: Boolean = false): Boolean {
        return AppEnv.getDefaultPrefs().getBoolean(key, default)
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = readSwitch(key, default)
}
