/*
 * Moves the installed plugin directory app_p_a into app_p_a_backup on a background dispatcher,
 * limited per device by a remotely configured count. A successful copy records a use against the
 * limit and deletes the source; a failed copy deletes the partial backup, leaving the source
 * intact.
 */
package com.tencent.news.startup.boot.task.maintask.ui.util

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.sp.SpUtils
import java.io.File
import kotlin.jvm.JvmStatic

object BackupInstalledPluginHelper {
    /**
     * Lazily built so the remote count is read on first use, not when the object loads.
     */
    private val freqLimit by lazy { SpUtils.DeviceFrequency(RDConfig.getInt("backup_installed_plugin_count")) }

    @JvmStatic
    fun copyInstalledPluginIfNeeded() {
        // The limit is checked before posting, so an exceeded count costs no background work.
        if (getFreqLimitStore().isExceeded("backup_installed_plugin_count_key")) {
            return
        }
        TaskBridge.getDispatcher().post(::copyInstalledPluginAsync)
    }

    @JvmStatic
    fun copyInstalledPluginAsync() {
        try {
            // Any Throwable is logged and swallowed so a failure never propagates to the
            // dispatcher.
            copyInstalledPlugin()
        } catch (e: Throwable) {
            LogFacade.errorWithThrowable("pluginApp", "copyInstalledPluginAsync error!", e)
        }
    }

    fun copyInstalledPlugin() {
        val dataDir = AppUtil.getGlobalApplication().applicationInfo.dataDir
        val fileDir = dataDir + "/" + "app_p_a" //原文件夹
        val backupDir = dataDir + "/" + "app_p_a_backup" //目标文件夹
        // A stale backup is cleared first so the copy starts from an empty target.
        FileUtil2.deleteRecursively(File(backupDir), true)
        val copyDir = FileUtil2.copyDirectory(File(fileDir), File(backupDir))
        LogFacade.warnMessage("pluginApp", "copyDir $copyDir")
        if (copyDir) {
            getFreqLimitStore().record("backup_installed_plugin_count_key")
            // copy成功，删除原文件夹
            FileUtil2.deleteRecursively(File(fileDir), true)
            LogFacade.warnMessage("pluginApp", "删除已安装的插件")
        } else {
            // copy失败，删除新文件夹
            FileUtil2.deleteRecursively(File(backupDir), true)
            LogFacade.warnMessage("pluginApp", "copy失败，删除backup文件夹")
        }
    }

    fun getFreqLimitStore(): SpUtils.DeviceFrequency = freqLimit
}
