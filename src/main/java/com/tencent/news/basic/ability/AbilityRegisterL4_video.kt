/*
 * Registers ten download-task and playback abilities with AbilityRegistry under their string
 * names; all ten come from the long-video download jsapi package.
 */
package com.tencent.news.basic.ability

import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.DeleteAllTasksAbility
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.DeleteTasksByVidAbility
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.GetAllTasksAbility
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.GetTasksByVidAbility
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.GetVideoPlayProgressAbility
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.PlayDownloadedByVidAbility
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.StartAllTasksAbility
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.StartTasksAbility
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.StopAllTasksAbility
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.StopTasksByVidAbility

object AbilityRegisterL4_video {

    @JvmStatic
    fun init() {
        // The names come in pairs: delete, get, start and stop each have an all-tasks form and a
        // single-video form. The single form is named by vid except startTasks, which has no ByVid
        // suffix.
        AbilityRegistry.register("deleteAllTasks", DeleteAllTasksAbility())
        AbilityRegistry.register("deleteTasksByVid", DeleteTasksByVidAbility())
        AbilityRegistry.register("getAllTasks", GetAllTasksAbility())
        AbilityRegistry.register("getTasksByVid", GetTasksByVidAbility())
        // getVideoPlayProgress and playDownloadedByVid stand outside the task pairs.
        AbilityRegistry.register("getVideoPlayProgress", GetVideoPlayProgressAbility())
        AbilityRegistry.register("playDownloadedByVid", PlayDownloadedByVidAbility())
        AbilityRegistry.register("startAllTasks", StartAllTasksAbility())
        AbilityRegistry.register("startTasks", StartTasksAbility())
        AbilityRegistry.register("stopAllTasks", StopAllTasksAbility())
        AbilityRegistry.register("stopTasksByVid", StopTasksByVidAbility())
    }
}
