/*
 * Decides which SharedPreferences implementation callers receive. openPreferences returns the
 * platform file, wrapped in SpWrappers.SpWrapper when MMKV is enabled. getAppPreferences may
 * instead return an MMKV-backed object built on the application context. openSafePreferences
 * behaves exactly like openPreferences, while openRawPreferences never wraps.
 */
package com.tencent.news.utils.sp

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.global.AppInfo2

/**
 * 创建Sharedpreference的工厂类
 */
object SharedPreferencesFactory {
    /**
     * @param key spName
     * @param mode 打开模式
     */
    fun openPreferences(context: Context?, key: String, mode: Int): SharedPreferences? {
        if (context == null) return null
        // A null context or a null platform result yields null rather than throwing.
        val processSp = context.getSharedPreferences(key, mode) ?: return null
        if (!MmkvSwitch.isMmkvEnabled()) return processSp

        return SpWrappers.SpWrapper(processSp, key)
    }

    fun getAppPreferences(name: String?, mode: Int): SharedPreferences? {
        if (name == null) return null
        val context = AppInfo2.getApplication()

        return if (MmkvSwitch.isMmkvAppPrefsEnabled()) {
            // MMKV is initialised before the MMKV-backed preferences object is built.
            MmkvSpHelper.initMmkv(context)
            MmkvSpHelper.MmkvSharedPreferences(name, mode)
        } else {
            openPreferences(context, name, mode)
        }
    }

    fun openSafePreferences(context: Context?, key: String, mode: Int): SharedPreferences? =
        openPreferences(context, key, mode)

    fun openRawPreferences(context: Context?, key: String, mode: Int): SharedPreferences? =
        context?.getSharedPreferences(key, mode)
}
