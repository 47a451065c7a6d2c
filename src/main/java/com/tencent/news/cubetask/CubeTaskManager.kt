/*
 * Keeps task configuration for the whole process and reports task progress to a remote task
 * service. fetchConcernedTabs requests the config. When the response code is "0",
 * ConfigFetchCallback saves the raw JSON, passes the parsed config to updateConfig, and asks
 * CubeTaskService to resume pending work. updateConfig splits the config into per-tab duration
 * tasks, event tasks and two flags, and the find methods read those collections. Every report
 * method goes through reportMagicTabLog, which sends a GET request with fixed query keys and only
 * logs the outcome.
 */
package com.tencent.news.cubetask

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.extension.isNotTrue
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SwitchPrefs
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

@Suppress("CanBeVal", "unused")
/**
 * 魔方任务管理，处理定时tab完成、评论完成等。
 */
object CubeTaskManager {

    /**
     * Last config accepted by updateConfig. An invalid config returns before this is assigned, so
     * the previous value stays.
     */
    private var config: CubeConfig? = null
    /**
     * One duration task per tab_id. This stays null until the first valid config arrives.
     */
    private var tabTasks: MutableCollection<Task>? = null
    /**
     * Holds the tabmDuration and eventComment tasks. The list is rebuilt on every valid update.
     */
    private val eventTasks = ArrayList<Task?>()

    /**
     * These flags are only ever set to true here and are never reset, so once a matching task has
     * been seen they stay true for the rest of the process.
     */
    private var careBottomFound = false
    private var articleCommentFound = false

    private fun getBaseUrl(): String {
        return if (SwitchPrefs.readSwitch("enable_cube_test")) "https:///tasks.example/fortest" else "https://tasks.example"
    }

    fun updateConfig(cube: CubeConfig?) {
        // An invalid config empties only tabTasks. It returns before eventTasks, the flags and
        // config are touched, so those keep their old values.
        if (cube?.isValid().isNotTrue()) {
            tabTasks?.clear()
            return
        }

        // 首先拿到所有的有效的tab任务。
        val ts = ArrayList<Task?>()
        // Only duration tasks with a non-blank tab_id and a positive duration are kept, which is
        // why the !! operators below cannot fail.
        cube?.data
            ?.filter { !CollectionUtils.isEmpty(it?.tab_conf_list) }
            ?.forEach { tab_conf ->
                tab_conf?.tab_conf_list
                    ?.filter { it?.type == "duration" && !it.tab_id.isNullOrBlank() && it.duration > 0 }
                    ?.forEach { ts.add(it) }
            }

        // 按tab_id分组，保留时长最短的任务
        val map = mutableMapOf<String?, Task>()
        ts.forEach {
            val key = it!!.tab_id!!
            if (map.containsKey(key)) {
                val t = map[key]
                // For example, two tasks for the same tab with durations 30 and 10 leave only the
                // one with 10. On a tie, the task seen first stays.
                if (it.duration < t?.duration!!) {
                    map[key] = it
                }
                return@forEach
            }

            map[key] = it
        }
        // This is the map's values view, so clearing tabTasks also empties the map.
        tabTasks = map.values

        // 首先拿到所有的有效的counter任务。
        cube?.data
            ?.filter { !CollectionUtils.isEmpty(it?.tab_conf_list) }
            ?.forEach { tabConf ->
                val ts = tabConf?.tab_conf_list
                    ?.filter { it?.type == "counter" && it.tab_id == "news_care_bottom" }
                if (!CollectionUtils.isEmpty(ts)) {
                    careBottomFound = true
                }
            }

        // The list is cleared before it is refilled so that repeated updates do not collect
        // duplicate tasks.
        eventTasks.clear()

        // tabm 和 eventComment 的任务
        cube?.data
            ?.filter { !CollectionUtils.isEmpty(it?.tab_conf_list) }
            ?.forEach { v ->
                val ts = v?.tab_conf_list
                    ?.filter { (it?.type == "tabmDuration" || it?.type == "eventComment") && !it.event_id.isNullOrBlank() }
                    ?.toCollection(ArrayList())
                    ?: ArrayList()
                eventTasks.addAll(ts)
            }

        // tabArticleComment 任务
        cube?.data
            ?.filter { !CollectionUtils.isEmpty(it?.tab_conf_list) }
            ?.forEach { tabConf ->
                val ts = tabConf?.tab_conf_list
                    ?.filter { it?.type == "tabArticleComment" && it.tab_id == "news_news_ent" }
                if (!CollectionUtils.isEmpty(ts)) {
                    articleCommentFound = true
                }
            }

        // The config is stored only after all the collections have been rebuilt from it.
        config = cube
    }

    /**
     * Holds the raw JSON of the last successful fetch under the "config" key.
     */
    private fun getCubePrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("CubeTask", Context.MODE_PRIVATE)
    }

    fun getConfig(): CubeConfig? {
        return config
    }

    fun isCareBottomFound(): Boolean {
        return careBottomFound
    }

    fun isArticleCommentFound(): Boolean {
        return articleCommentFound
    }

    fun reportWendaTab(channelId: String) {
        reportMagicTabLog("tabWenda", channelId, -1, "", "")
    }

    fun reportDuration(channelId: String, duration: Long, eventId: String? = "") {
        reportMagicTabLog("duration", channelId, duration, eventId, "")
    }

    fun reportTabDuration(channelId: String, duration: Long, eventId: String?) {
        reportMagicTabLog("tabmDuration", channelId, duration, eventId, "")
    }

    fun reportEventComment(eventId: String) {
        reportMagicTabLog("eventComment", "", -1, eventId, "")
    }

    fun reportArticleComment(channelId: String) {
        reportMagicTabLog("tabArticleComment", channelId, -1, "", "")
    }

    fun reportPubNews(channelId: String) {
        // The channelId is sent as event_id, and tab_id is left empty.
        reportMagicTabLog("eventPubNews", "", -1, channelId, "")
    }

    fun reportCounter(tabId: String) {
        // tab_id is always news_care_bottom, and the caller's tabId goes into content_id.
        reportMagicTabLog("counter", "news_care_bottom", -1, "", tabId)
    }

    fun fetchConcernedTabs() {
        // The response is parsed with Gson into a CubeConfig, and the callback runs on the main
        // thread.
        TNRequest.GetRequest<CubeConfig>(getBaseUrl() + "/v1/newsapp/magic_api/get_concerned_tabs")
            .response(ConfigFetchCallback())
            .jsonParser { GsonProvider2.getGson().fromJson(it, CubeConfig::class.java) }
            .responseOnMain(true)
            .submit()
    }

    fun findTabTask(channelId: String): Task? {
        // The in-memory tasks are checked first. The saved JSON is read only on a miss.
        findTaskByTabId(channelId)?.let { return it }

        // 内存中没有时，从缓存的配置重新加载。
        val json = getCubePrefs().getString("config", "")
        // Reloading rebuilds every collection from the saved JSON, so a miss replaces the whole
        // in-memory state, not only the tab tasks.
        updateConfig(GsonProvider2.getGson().fromJson(json, CubeConfig::class.java))

        return findTaskByTabId(channelId)
    }
    fun findMinDurationTask(type: String?): Task? {
        // The task with the smallest duration among the matches is returned, or null when none
        // match.
        return eventTasks.filter { it?.hasTabMTask(type) == true }.minByOrNull { it?.duration ?: 0L }
    }

    fun findCommentTask(eventId: String): Task? {
        // The first match in config order is returned.
        return eventTasks.firstOrNull { it?.hasCommentTask(eventId) == true }
    }

    private fun findTaskByTabId(channelId: String): Task? {
        if (CollectionUtils.isEmpty(tabTasks)) return null
        return tabTasks?.firstOrNull { channelId == it.tab_id }
    }

    /**
     * 服务器回调。
     */
    class ConfigFetchCallback : ResponseCallback<CubeConfig> {

        override fun onSuccess(
            request: TNRequest<CubeConfig>?,
            result: CommandResult<CubeConfig>?,
        ) {
            // Only code "0" is acted on. Other codes, errors and cancels leave the state
            // unchanged.
            if ("0" == result?.data?.code) {
                // The raw content is committed synchronously before updateConfig, so findTabTask
                // can reload it later.
                getCubePrefs().edit().putString("config", result.content).commit()
                updateConfig(result.data!!)

                // 配置更新后通知任务服务
                (Services.get(CubeTaskService::class.java, "_default_impl_", null))?.resumePending()
            }
        }

        override fun onCanceled(
            request: TNRequest<CubeConfig>?,
            result: CommandResult<CubeConfig>?,
        ) {
        }

        override fun onError(
            request: TNRequest<CubeConfig>?,
            result: CommandResult<CubeConfig>?,
        ) {
        }
    }

    /**
     * The outcome of each report is only logged together with its message. No state changes here.
     */
    class ReportCallback(private val message: String) : ResponseCallback<CubeConfig> {
        override fun onCanceled(
            request: TNRequest<CubeConfig>?,
            result: CommandResult<CubeConfig>?,
        ) {
            LogFacade.error("CubeTask", "report_magic_tab_log onCanceled " + message)
        }

        override fun onError(request: TNRequest<CubeConfig>?, result: CommandResult<CubeConfig>?) {
            LogFacade.error(
                "CubeTask",
                "report_magic_tab_log onError " + message + "," + result?.data
            )
        }

        override fun onSuccess(
            request: TNRequest<CubeConfig>?,
            result: CommandResult<CubeConfig>?
        ) {
            LogFacade.error(
                "CubeTask",
                "report_magic_tab_log onSuccess " + message + ", " + result?.data
            )
        }
    }

    private fun reportMagicTabLog(
        type: String,
        channelId: String,
        duration: Long?,
        eventId: String?,
        contentId: String
    ) {
        // This message is built for the log lines in ReportCallback.
        val message = "type=" + type + ",channelId=" + channelId + ",duration=" + duration + ",eventId=" + eventId + ",contentId=" + contentId
        // Callers without a duration pass -1. A null eventId is sent as the text "null" because
        // toString is called on it.
        TNRequest.GetRequest<CubeConfig>(getBaseUrl() + "/v1/newsapp/magic_api/report_magic_tab_log")
            .addUrlParams("type", type)
            .addUrlParams("tab_id", channelId)
            .addUrlParams("duration", duration.toString())
            .addUrlParams("event_id", eventId.toString())
            .addUrlParams("content_id", contentId.toString())
            .response(ReportCallback(message))
            .jsonParser {
                GsonProvider2.getGson().fromJson(it, CubeConfig::class.java)
            }
            .submit()
    }
}
