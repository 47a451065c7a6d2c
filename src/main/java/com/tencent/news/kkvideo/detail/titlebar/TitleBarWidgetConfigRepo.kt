/*
 * Keeps title bar widget configs in memory, loading them lazily from shared preferences and saving
 * replacements back there. addCallback answers at once if configs are held; otherwise the callback
 * waits while LoadTask parses the cached JSON and then hands the list to every waiting callback.
 * replaceConfigs cancels any load in progress before swapping the list in. The object and its
 * LoadTask share the config list and the callback queue.
 */
package com.tencent.news.kkvideo.detail.titlebar

import com.google.gson.reflect.TypeToken
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.kk.TitleBarWidgetConfig
import com.tencent.news.model.pojo.kk.TitleBarWidgetConfigType
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.sp.DefaultSpHelper

internal object TitleBarWidgetConfigRepo {
    private val cacheSp by lazy {
        DefaultSpHelper.getSharedPreferences(AppUtil.getGlobalApplication(), "video_title_bar_widget_config", 0)
    }

    /**
     * Used only when nothing is stored under "config" yet, so a first load yields this single
     * entry.
     */
    private val defWidgetConfig by lazy {
        TitleBarWidgetConfig(
            configType = TitleBarWidgetConfigType.OTHER.type,
            aspectRatio = 2.67f,
            daytimeImageUrl = "https://cdn.example/img/title_bar_widget_icon/0",
            nightImageUrl = "https://cdn.example/img/title_bar_widget_icon_dark/0",
            schemeUrl = "qqnews://article_9527?nm=NEWSJUMP_525&chlid=news_news_top",
        )
    }

    /**
     * An empty list counts as not loaded, so addCallback queues and schedules a load again.
     * Callbacks and replaceConfigs get this same list, not a copy.
     */
    private val widgetConfigs: MutableList<TitleBarWidgetConfig> = mutableListOf()
    private val pendingCallbacks = mutableListOf<(List<TitleBarWidgetConfig>) -> Unit>()

    private val loadTask by lazy { LoadTask() }

    fun addCallback(callback: (newList: List<TitleBarWidgetConfig>) -> Unit) {
        if (widgetConfigs.isNotEmpty()) {
            callback(widgetConfigs)
        } else {
            pendingCallbacks.add(callback)
            loadTask.schedule()
        }
    }

    /**
     * Only drops callbacks still waiting for a load, and needs the same lambda instance that was
     * added.
     */
    fun removeCallback(callback: (newList: List<TitleBarWidgetConfig>) -> Unit) {
        pendingCallbacks.remove(callback)
    }

    /**
     * Cancelling first also clears waiting callbacks, so they are never called with either the
     * cached or the new list.
     */
    fun replaceConfigs(newList: List<TitleBarWidgetConfig>): List<TitleBarWidgetConfig> {
        loadTask.cancel()
        widgetConfigs.clear()
        widgetConfigs.addAll(newList)

        saveConfigsAsync()
        return widgetConfigs
    }

    /**
     * The JSON is built when the posted block runs, so it reflects the list at that moment rather
     * than at the call.
     */
    fun saveConfigsAsync() {
        SchedulerDispatch.postToMain {
            val editor = cacheSp.edit()
            editor.putString("config", GsonUtils.toJson8(widgetConfigs))
            editor.apply()
        }
    }

    // Reads the cached configs (falling back to the default one) and hands them to the pending callbacks.
    private class LoadTask : Runnable {
        var scheduled = false
            private set

        var pendingTask: Runnable? = null
            private set

        fun schedule() {
            if (!scheduled) {
                SchedulerDispatch.postToMain(this)
            }
            // Reset once the loaded list is handed out or the load is cancelled, so a later
            // schedule call posts again.
            scheduled = true
        }

        /**
         * Hands both the load task and any delivery task to SchedulerDispatch, then resets state
         * so the next addCallback starts a fresh load.
         */
        fun cancel() {
            SchedulerDispatch.postEntry(this)
            pendingTask?.let { task ->
                SchedulerDispatch.postToEntryQueue(task)
            }
            pendingTask = null
            pendingCallbacks.clear()
            scheduled = false
        }

        override fun run() {
            // A stored empty list parses to an empty list, and malformed JSON becomes null through
            // runCatching.
            val json = cacheSp.getString("config", GsonUtils.toJson8(listOf(defWidgetConfig)))
            val newSubConfigs = runCatching {
                GsonProvider.getGsonInstance().fromJson<List<TitleBarWidgetConfig>>(
                    /* json = */
                    json,
                    object : TypeToken<List<TitleBarWidgetConfig>>() {}.type,
                )
            }.getOrNull()
            // Delivery is a separate runnable kept in pendingTask so cancel can also pass it to
            // SchedulerDispatch.
            val task = Runnable {
                // Null and empty results both leave the list untouched, yet waiting callbacks
                // still run with the current list.
                val newSubConfigs = newSubConfigs?.ifEmpty { null }
                if (newSubConfigs != null) {
                    widgetConfigs.addAll(newSubConfigs)
                }
                pendingCallbacks.forEach { callback ->
                    callback(widgetConfigs)
                }
                pendingCallbacks.clear()
                scheduled = false
            }
            pendingTask = task
            SchedulerDispatch.postNow(task)
        }
    }
}
