/*
 * Looks up surprise tasks in CubeTaskManager's config and limits how often each kind is offered
 * through a per-user count store. findQaTask and findWeiboTask find a task by type and return null
 * once the store reports the limit exceeded. Otherwise they wrap the task with the title, subtitle
 * and scheme from RDConfig. The mark methods report to CubeTaskManager and then record the offer,
 * so later finds can return null.
 */
package com.tencent.news.cubetask.surprise

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.cubetask.CubeTaskManager
import com.tencent.news.cubetask.Task
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.utils.sp.SpUtils

class SurpriseTaskRepository {
    // Keys are scoped to the current user
    private fun spKey(type: String) = "${SuidFetcher.getInstance().suid}-$type"
    /**
     * Created with a limit of 1. Each key is checked with isExceeded and updated with record.
     */
    private val spCache = SpUtils.CountLimitStore(1)

    private val title: String = RDConfig.getString(
        "cny_surprise_task_title",
        "叮！恭喜你解锁彩蛋任务"
    )

    private val subtitle: String = RDConfig.getString(
        "cny_surprise_task_subtitle",
        "送你一个新春福袋，快来拆拆看吧！"
    )

    private val scheme: String = RDConfig.getString(
        "cny_surprise_task_scheme",
        "https://activity.example/magic-act/itth2e59ai95gpy0c9k6kcef4a/index_ab25a.html?ovscroll=0&page=ab25a"
    )

    fun findQaTask(): CubeSurpriseTaskData? {
        val data = findTaskByType("tabWenda") ?: return null

        if (spCache.isExceeded(spKey(KEY_CNY_SURPRISE_PUB_QA_TASK))) {
            return null
        }
        return CubeSurpriseTaskData(
            title = title,
            subtitle = subtitle,
            task = data,
            scheme = scheme
        )
    }

    fun findWeiboTask(eventId: String): CubeSurpriseTaskData? {
        val data = findTaskByType("eventPubNews") ?: return null
        // Only the event whose id matches the configured task qualifies, and any other id yields
        // null.
        if (eventId != data.event_id) return null

        if (spCache.isExceeded(spKey(KEY_CNY_SURPRISE_PUB_WEIBO_TASK))) {
            return null
        }
        return CubeSurpriseTaskData(
            title = title,
            subtitle = subtitle,
            task = data,
            scheme = scheme
        )
    }

    private fun findTaskByType(type: String): Task? {
        val config = CubeTaskManager.getConfig() ?: return null
        val data = config.data ?: return null
        // A null config, null data list or no matching entry returns null. Only the first entry
        // whose list contains the type is searched.
        val taskConfig = data.firstOrNull {
            it?.tab_conf_list?.any { t ->
                t?.type == type
            } == true
        } ?: return null

        // Returns that list's first entry of the requested type.
        return taskConfig.tab_conf_list?.firstOrNull { it?.type == type }
    }

    fun markWeiboPublished(eventId: String) {
        CubeTaskManager.reportPubNews(eventId)
        spCache.record(spKey(KEY_CNY_SURPRISE_PUB_WEIBO_TASK))
    }

    fun markQaPublished(eventId: String) {
        CubeTaskManager.reportWendaTab(eventId)
        spCache.record(spKey(KEY_CNY_SURPRISE_PUB_QA_TASK))
    }

    companion object {
        const val KEY_CNY_SURPRISE_PUB_WEIBO_TASK = "cny_surprise_pub_weibo_task"
        const val KEY_CNY_SURPRISE_PUB_QA_TASK = "cny_surprise_pub_qa_task"
    }
}
