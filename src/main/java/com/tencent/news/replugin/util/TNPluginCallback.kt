/*
 * Subclass of f whose override of ʽ may call FileUtil2.extractIfMissing before delegating to the
 * superclass. This runs once per plugin package and version, and each run is recorded in the
 * sp_plugin_oat_record preferences so later loads skip it.
 */
package com.tencent.news.replugin.util

import android.content.Context
import android.content.SharedPreferences
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.d
import com.qihoo360.replugin.f
import com.qihoo360.replugin.model.PluginInfo
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.sp.DefaultSpHelper
import java.io.File

class TNPluginCallback(context: Context) : f(context) {

    private val sp: SharedPreferences by lazy {
        DefaultSpHelper.getSharedPreferences(context, "sp_plugin_oat_record", 0)
    }

    override fun ʽ(
        info: PluginInfo?,
        pluginName: String?,
        sourceDir: String?,
        targetDir: String?,
        loader: ClassLoader?
    ): d {
        val enableInject = RemoteValueConfig.isPluginInjectLoadDexEnabled()
        val dexName = info?.let { it.makeInstalledFileName() + ".dex" } ?: ""

        // The key is packageName-version, for example "com.a.b-3"; a null info gives "-".
        val key = (info?.packageName ?: "") + "-" + (info?.version ?: "")
        val hasExtracted = sp.contains(key)
        System.currentTimeMillis()

        // All four checks must pass: RePlugin's config flag ˋ, the remote switch, a non-empty dex
        // name (which means info is not null), and no stored record for this key.
        if (RePlugin.getConfig().ˋ() && enableInject && dexName.isNotEmpty() && !hasExtracted) {
            FileUtil2.extractIfMissing(pluginName, sourceDir, dexName)
            // The record is written after extraction, so extraction is attempted again only if
            // that call throws first.
            sp.edit().putBoolean(key, true).apply()
        }
        val classLoader = super.ʽ(info, pluginName, sourceDir, targetDir, loader)
        val separator = File.separator

        return classLoader
    }
}
