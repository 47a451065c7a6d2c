/*
 * Implements PaikeTaskApi by forwarding to the ITaskService from Services; if none is registered,
 * each method does nothing or returns an empty string, an empty list, null or false. Two task
 * kinds share the service under type keys: "pk_material" with PkMaterialTask and
 * PkMaterialTaskData, and "pk_video" with PkVideoTask and PkVideoTaskData. The create methods fill
 * a data object, add it to the service and start it by its taskId. The list methods keep the tasks
 * of one key whose taskUid matches the caller's.
 */
package com.tencent.news

import com.tencent.news.paike.api.PaikeTaskApi
import com.tencent.news.paike.api.module.ArticleVideoData
import com.tencent.news.paike.api.module.PublishVideoData
import com.tencent.news.pkmaterail.PkMaterialTask
import com.tencent.news.pkmaterail.PkMaterialTaskData
import com.tencent.news.pkvideo.PkVideoTask
import com.tencent.news.pkvideo.PkVideoTaskData
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.videoupload.api.ITaskLifeCycle
import com.tencent.news.videoupload.api.ITaskService
import com.tencent.news.videoupload.api.task.ITask
import com.tencent.news.videoupload.api.taskdata.TaskData

@Service(service = PaikeTaskApi::class)
class PkVideoServiceImpl : PaikeTaskApi {

    /**
     * The service is looked up on every call rather than stored, so each method uses whatever
     * Services returns at that moment.
     */
    fun getTaskService(): ITaskService? = Services.get(ITaskService::class.java)

    /**
     * Registers the task classes for both type keys; each registration is skipped when no service
     * is available.
     */
    override fun resumeAll() {
        getTaskService()?.let {
            it.regTaskClazz("pk_material", PkMaterialTask::class.java)
        }

        getTaskService()?.let {
            it.regTaskClazz("pk_video", PkVideoTask::class.java)
        }
    }

    /**
     * Registers the task data classes for the same two keys.
     */
    override fun pauseAll() {
        getTaskService()?.let {
            it.regTaskDataClazz("pk_material", PkMaterialTaskData::class.java)
        }

        getTaskService()?.let {
            it.regTaskDataClazz("pk_video", PkVideoTaskData::class.java)
        }
    }

    override fun stopAll() {
        getTaskService()?.stopAll()
    }

    override fun createUploadTask(
        filePath: String,
        title: String,
        description: String,
        coverUrl: String,
        cateId: String,
        subCateId: String,
        thirdCateId: String,
        visibleRange: String,
        vertical: Int,
        duration: Long,
        taskUid: String
    ): String {
        // Copies every argument into a new PkMaterialTaskData; the Int vertical goes into
        // isVertical.
        val taskData = PkMaterialTaskData().apply {
            this.filePath = filePath
            this.title = title
            this.description = description
            this.coverUrl = coverUrl
            this.cateId = cateId
            this.subCateId = subCateId
            this.thirdCateId = thirdCateId
            this.visibleRange = visibleRange
            this.isVertical = vertical
            this.duration = duration
            this.taskUid = taskUid
        }
        // The task is started only when addTask returns true; a null service makes the comparison
        // false. The id returned is taskData.taskId, read after the add.
        if (getTaskService()?.addTask(taskData) == true) {
            val taskId = taskData.taskId
            getTaskService()?.start(taskId)
            return taskId
        }
        // An empty string tells the caller that no task was added.
        return ""
    }

    override fun createPublishTask(
        materialId: String,
        filePath: String,
        title: String,
        coverUrl: String,
        cateId: String,
        subCateId: String,
        vertical: Int,
        vid: String,
        videoId: String,
        md5: String,
        taskUid: String
    ): String {
        // Uses the same add-then-start flow as createUploadTask, but fills the data through
        // setters.
        val taskData = PkVideoTaskData().apply {
            setMaterialId(materialId)
            setFilePath(filePath)
            setTitle(title)
            setCoverUrl(coverUrl)
            setCateId(cateId)
            setSubCateId(subCateId)
            setVertical(vertical)
            setVid(vid)
            setVideoId(videoId)
            setMd5(md5)
            this.taskUid = taskUid
            // This is called last in the block, after every field including taskUid has been set.
            checkHasUploadSuccess()
        }
        if (getTaskService()?.addTask(taskData) == true) {
            val taskId = taskData.taskId
            getTaskService()?.start(taskId)
            return taskId
        }
        return ""
    }

    override fun getVideoTaskList(taskUid: String): MutableList<PublishVideoData> {
        val result = mutableListOf<PublishVideoData>()
        // Keeps only PkMaterialTask entries under "pk_material" whose taskUid
        // StringUtil.isSameOrBothEmpty matches with the argument. A missing service or task list
        // yields an empty list.
        getTaskService()?.getTasks("pk_material")?.forEach {
            if (it is PkMaterialTask) {
                if (StringUtil.isSameOrBothEmpty((it.getTaskData() as PkMaterialTaskData).taskUid, taskUid)) {
                    result.add(it.getTaskData())
                }
            }
        }
        return result
    }

    override fun getArticleTaskList(taskUid: String): MutableList<ArticleVideoData> {
        val result = mutableListOf<ArticleVideoData>()
        // Mirrors getVideoTaskList for PkVideoTask entries under "pk_video".
        getTaskService()?.getTasks("pk_video")?.forEach {
            if (it is PkVideoTask) {
                if (StringUtil.isSameOrBothEmpty((it.getTaskData() as PkVideoTaskData).taskUid, taskUid)) {
                    result.add(it.getTaskData())
                }
            }
        }
        return result
    }

    override fun getTask(taskId: String): ITask<out TaskData>? {
        return getTaskService()?.getTask(taskId)
    }

    override fun hasTask(taskId: String): Boolean {
        return getTaskService()?.start(taskId) ?: false
    }

    override fun removeTask(taskId: String) {
        getTaskService()?.remove(taskId)
    }

    override fun getVideoPathByMd5(md5: String): String {
        // Returns an empty string when there is no service or the service returns null.
        return getTaskService()?.getVideoPathByMd5(md5) ?: ""
    }

    override fun regTaskLifeCycle(taskType: String, cycle: ITaskLifeCycle) {
        getTaskService()?.regTaskLifeCycle(taskType, cycle)
    }

    override fun unRegTaskLifeCycle(taskType: String, cycle: ITaskLifeCycle) {
        getTaskService()?.unRegTaskLifeCycle(taskType, cycle)
    }

}
