/*
 * Serializable holder pairing a task id with its per-channel task list; either may be null.
 */
package com.tencent.news.cubetask

import java.io.Serializable

/**
 * 任务配置
 */
data class TaskConfig(
    /**
     * 任务task_id
     */
    val task_id: String?,
    /**
     * 具体的频道任务列表
     */
    val tab_conf_list: List<Task>?
) : Serializable {
    /**
     * A fixed version id keeps serialized instances readable.
     */
    companion object {
        /**
         * 序列化版本号
         */
        private const val serialVersionUID = 1045357972201593781L
    }
}
