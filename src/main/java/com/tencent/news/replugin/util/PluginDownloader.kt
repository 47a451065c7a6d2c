/*
 * Returns a plugin from the ResHub hub right away when a usable local copy exists, and otherwise
 * downloads it and installs it with RePlugin. loadOrDownload is the entry point: it checks the
 * local item, deletes it if its puid does not match, then either starts a download or reports
 * success and starts one background prefetch per plugin name. Download results pass through
 * checkNeedsInstall, which posts the install to the background pool before the caller is told the
 * download finished. installedPlugins is shared by the check and the synchronized install, so a
 * plugin is not installed again once an install has succeeded. TnCallbackAdapter sends these
 * events to DownloadCallback listeners on the main thread.
 */
package com.tencent.news.replugin.util

import android.content.pm.PackageManager
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.model.PluginInfo
import com.tencent.news.log.LogFacade
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.api.LoadError
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.ResLoadError
import com.tencent.rdelivery.reshub.report.SUCCESS_ERROR
import com.tencent.tndownload.DownloadInfo
import org.json.JSONObject
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * ResHub SDK 插件下载管理器
 */
object PluginDownloader {

    /**
     * Maps a resId to true once RePlugin.install returns without throwing. It is concurrent
     * because installs run on background threads while checkNeedsInstall reads it.
     */
    private val installedPlugins = ConcurrentHashMap<String, Boolean>()
    /**
     * Names that already had a background prefetch started, so a plugin is prefetched at most once
     * per process. This is a plain set that is not synchronized.
     */
    private val updateTriggeredPlugins = LinkedHashSet<String>()

    /**
     * Used when the download succeeded but the item still has no plugin info. It keeps the
     * original error code and replaces the message.
     */
    private class InstallFailedError(private val originalError: ResLoadError) : LoadError {
        override val code get() = originalError.code()
        override fun message() = "下载成功但安装失败"
    }

    /** 回调适配器，将 ResHub 回调转为 DownloadCallback 格式 */
    class TnCallbackAdapter(
        private val callback: TNRepluginUtil.DownloadCallback?,
        private val pluginName: String
    ) : LoadCallback {
        override fun onProgress(progress: Float) {
            AppUtil.runOnMainThread {
                notifyProgress(progress, callback, pluginName)
            }
        }

        override fun onComplete(success: Boolean, item: ResHubItem?, error: ResLoadError) {
            AppUtil.runOnMainThread {
                notifyComplete(success, item, callback, error)
            }
        }

        companion object {
            private fun notifyProgress(
                progress: Float,
                callback: TNRepluginUtil.DownloadCallback?,
                name: String
            ) {
                val downloadInfo = DownloadInfo().apply {
                    this.name = name
                    updateInterval = 1000L
                }
                // Progress 0 is reported as the start. Other values are scaled to a fixed total of
                // 1000, so 0.25 becomes 250. Exceptions from the listener are swallowed.
                if (progress == 0f) {
                    try { callback?.onDownloadStart(downloadInfo) } catch (e: Exception) {}
                } else {
                    val total = 1000
                    val cur = (total * progress).toLong()
                    try { callback?.onDownloading(cur, downloadInfo) } catch (e: Exception) {}
                }
            }

            private fun notifyComplete(
                success: Boolean,
                item: ResHubItem?,
                callback: TNRepluginUtil.DownloadCallback?,
                error: ResLoadError
            ) {
                // Success needs both the flag and a non-null item. Any other result is reported
                // with the error's code and message.
                if (success && item != null) {
                    callback?.onSuccess()
                } else {
                    callback?.onFail("error: code=${error.code()}, msg=${error.message()}")
                }
            }
        }
    }

    fun downloadPlugin(name: String, callback: TNRepluginUtil.DownloadCallback?): Boolean {
        return loadOrDownload(name, TnCallbackAdapter(callback, name))
    }

    fun loadOrDownload(name: String, callback: LoadCallback?): Boolean {
        val pluginName = name.resolvePluginName()
        val hub = resolveHub()
        val item = hub.loadResource(pluginName, false)

        if (item != null) {
            // 检查 puid 匹配：发现 puid 不匹配直接删除文件并重新下载
            if (deleteIfPuidMismatch(item)) {
                // After a mismatched file is deleted, the download goes through updateResource.
                // The method returns false because nothing usable is local yet.
                startDownload(pluginName, true, callback)
                return false
            }
            // An item without plugin info falls through to a normal fetch. With plugin info,
            // onComplete is called synchronously before this method returns true.
            if (item.getPluginInfo() != null) {
                callback?.onComplete(true, item, SUCCESS_ERROR)
                if (pluginName !in updateTriggeredPlugins) {
                    updateTriggeredPlugins.add(pluginName)
                    tryUpdatePlugin(pluginName)
                }
                return true
            }
        }
        startDownload(pluginName, false, callback)
        return false
    }

    /**
     * 检查本地插件文件的 puid 是否与当前不匹配，若不匹配则删除并返回 true。
     */
    private fun deleteIfPuidMismatch(item: ResHubItem): Boolean {
        // A null or blank extra skips the puid check entirely.
        val extra = item.extra?.takeIf { it.isNotBlank() } ?: return false
        return runCatching {
            // optInt gives 0 when the key is absent, so only a positive puid can cause deletion. A
            // JSON parse failure yields false through getOrDefault.
            val puid = JSONObject(extra).optInt("puid")
            if (puid > 0 && puid != AppEnv.getConfig().puid) {
                LogFacade.error("ResHub/Plugin", "发现文件puid($puid)不匹配，删掉本地不兼容的文件，后续流程尝试重新下载：$item")
                resolveHub().deleteRes(item)
                true
            } else {
                false
            }
        }.getOrDefault(false)
    }

    private fun startDownload(pluginName: String, isAsync: Boolean, callback: LoadCallback?) {
        val loadCallback = object : LoadCallback {
            override fun onProgress(progress: Float) {
                callback?.onProgress(progress)
            }

            override fun onComplete(success: Boolean, item: ResHubItem?, error: ResLoadError) {
                // The item is checked again after any install. Missing plugin info becomes a
                // failure wrapped in InstallFailedError, even though the download itself
                // succeeded.
                val notifyComplete = {
                    if (item == null || item.getPluginInfo() == null) {
                        callback?.onComplete(false, item, InstallFailedError(error))
                    } else {
                        callback?.onComplete(true, item, error)
                    }
                }

                if (success && item != null) {
                    // The install runs on the background pool and notifyComplete follows it, so
                    // the caller hears of completion only after the install was attempted.
                    val needInstallOnSuccess: (Runnable) -> Unit = { installTask ->
                        TaskDispatcher.postToBackgroundPool(
                            NamedPriorityTask.of("PluginInstall", Runnable {
                                installTask.run()
                                notifyComplete()
                            })
                        )
                    }
                    // When no install is needed, completion is reported at once on the callback's
                    // thread.
                    if (!checkNeedsInstall(item, needInstallOnSuccess)) {
                        notifyComplete()
                    }
                } else {
                    callback?.onComplete(false, item, error)
                }
            }
        }
        // The async path updates a resource after a puid deletion; otherwise the resource is
        // fetched.
        if (isAsync) {
            resolveHub().updateResource(pluginName, loadCallback, true)
        } else {
            resolveHub().fetchResource(pluginName, loadCallback)
        }
    }

    private fun tryUpdatePlugin(name: String) {
        resolveHub().prefetchResource(name, object : LoadCallback {
            override fun onComplete(success: Boolean, item: ResHubItem?, error: ResLoadError) {
                if (success && item != null) {
                    val needInstallOnSuccess: (Runnable) -> Unit = { installTask ->
                        TaskDispatcher.postToBackgroundPool(
                            NamedPriorityTask.of("PluginInstall", Runnable {
                                installTask.run()
                            })
                        )
                    }
                    // A prefetched package is installed silently: no callback is made and failures
                    // are ignored.
                    checkNeedsInstall(item, needInstallOnSuccess)
                }
            }
        })
    }

    /** 未安装或本地包版本更高时，交由 needInstallOnSuccess 执行安装 */
    private fun checkNeedsInstall(item: ResHubItem, needInstallOnSuccess: (Runnable) -> Unit): Boolean {
        // Skips the check when this resId already installed successfully in this process.
        if (installedPlugins[item.getResId()] == true) return false
        val installedInfo = item.getPluginInfo()
        var pendingInfo: PluginInfo? = null
        // Without installed plugin info, the package is always installed. Otherwise the archive's
        // version is compared with the installed one: an archive at 12 over an installed 11
        // installs, while an equal, lower or unparseable archive is skipped.
        val shouldInstall = when (installedInfo) {
            null -> true
            else -> {
                val pm = AppUtil.getGlobalApplication().packageManager
                val info = pm.getPackageArchiveInfo(item.getResPath()!!, PackageManager.GET_ACTIVITIES)
                if (info != null) {
                    val parsedInfo = PluginInfo.parseFromPackageInfo(info, item.getResPath())
                    pendingInfo = parsedInfo
                    parsedInfo.version > installedInfo.version
                } else {
                    false
                }
            }
        }
        if (shouldInstall) {
            needInstallOnSuccess.invoke(Runnable {
                install(item, installedInfo, pendingInfo)
            })
        }
        return shouldInstall
    }

    /**
     * Synchronization serializes installs from parallel background tasks. The flag is checked
     * again because two tasks can both pass checkNeedsInstall before either one finishes. On an
     * exception the failure is only logged and the flag stays unset, so a later call can try
     * again.
     */
    @Synchronized
    private fun install(item: ResHubItem, installedInfo: PluginInfo?, pendingInfo: PluginInfo?) {
        val pluginName = item.getResId()
        if (installedPlugins[pluginName] == true) return
        try {
            LogFacade.warnMessage("ResHub/Plugin", "安装插件 $item： \n  from:$installedInfo \n  to:$pendingInfo")
            RePlugin.install(item.getResPath())
            installedPlugins[pluginName] = true
        } catch (e: Exception) {
            LogFacade.warnWithThrowable("ResHub/Plugin", "install exception", e)
        }
    }
}
