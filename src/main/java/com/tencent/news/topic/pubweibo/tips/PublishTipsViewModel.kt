/*
 * Drives a global publish tip from PublishTaskManager's callbacks through LiveData for progress,
 * visibility, tip text and the latest added or retried event. It registers as a global listener
 * when created and unregisters in onCleared, so it receives events for every job. About 500 ms
 * after creation it replays the terminal state of the first pending job through dispatchJobStatus.
 * LiveData.setValue must run on the main thread, so the callbacks are expected there.
 */
package com.tencent.news.topic.pubweibo.tips

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.news.event.ActionProgressEvent
import com.tencent.news.event.FloatWindowAction
import com.tencent.news.event.PublishEvent
import com.tencent.news.model.IPublishContentJob
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent

/**
 * 全局的发布提示的 ViewModel
 */
class PublishTipsViewModel : ViewModel(), PublishEventListener {
    // 发布进度
    val progress: MutableLiveData<Int> = MutableLiveData()

    // 是否显示
    val visible: MutableLiveData<Boolean> = MutableLiveData()

    // 显示的文字
    val tipText: MutableLiveData<String> = MutableLiveData()

    val addedEvent: MutableLiveData<ActionProgressEvent> = MutableLiveData()
    val updatedEvent: MutableLiveData<ActionProgressEvent> = MutableLiveData()

    init {
        //  延迟一段时间，维护目前的发布状态（目前的发文任务可能已经完成了）
        PublishTaskManager.addGlobalListener(this)
        // The job is fetched now, but its status is read only when the delayed task runs, so a job
        // that finishes within the delay is still reported.
        val jobId = PublishTaskManager.getPendingJobs().firstOrNull()?.uniqueId
        val job = PublishTaskManager.getJob(jobId)
        TaskBridge.getDispatcher().postDelayed({ dispatchJobStatus(job, this) }, 500L)
    }

    override fun onCleared() {
        super.onCleared()

        // Without this, the manager would keep calling a cleared ViewModel.
        PublishTaskManager.removeGlobalListener(this)
    }

    /**
     *  新增一个任务时，需要判断一下：增加后，是否只有一个任务，如果是就更新状态
     */
    override fun onPublishStart(event: ActionProgressEvent) {
        // The tip becomes visible only when the manager reports no pending jobs at the moment of
        // the call, and the event is published either way.
        if (PublishTaskManager.getPendingJobs().isEmpty()) {
            visible.value = true
        }
        addedEvent.value = event
    }

    override fun onPublishSuccess(event: ActionProgressEvent) {
        visible.value = false
    }

    override fun onPublishFailure(event: ActionProgressEvent) {
        // The tip text is cleared only when no job is still pending.
        if (PublishTaskManager.getPendingJobs().isEmpty()) {
            tipText.value = ""
        }
    }

    override fun onPublishCancel(event: ActionProgressEvent) {
        // A cancel triggers a recount of the average over the jobs that are still publishing.
        progress.value = calculateProgress()
    }

    override fun onPublishRetry(event: ActionProgressEvent) {
        updatedEvent.value = event
    }

    /**
     * 计算平均的进度
     */
    fun calculateProgress(): Int {
        // Only jobs in PublishingStatus count; with none left the result is 100.
        val jobs = PublishTaskManager.getAllJobs().filter { it.publishStatus is PublishingStatus }
        if (jobs.isEmpty()) {
            return 100
        }

        val total = jobs.sumOf { it.publishStatus.progress }
        // Divides the summed progress by the job count and rounds half up, for example progress
        // values 30 and 45 give 75 * 100 / 200 + 0.5 = 38.
        return (total * 100f / (jobs.size * 100) + 0.5f).toInt()
    }

    companion object {

        /**
         * 判断任务状态：如果成功 / 失败，发送对应 event 进行 ui 提示
         */
        fun dispatchJobStatus(job: IPublishContentJob?, l: PublishEventListener) {
            // A successful job is reported through onPublishStart and a failed one through
            // onPublishSuccess, each with an event built from publishData when the job is a
            // PublishDataJob; a null job or any other status sends nothing.
            if (job?.publishStatus is PublishSuccessStatus) {
                // 任务成功后再结束
                if (job is PublishDataJob) {
                    l.onPublishStart(PublishEvent(FloatWindowAction.ActionSuccess.action, 100, job.publishData))
                } else {
                    l.onPublishStart(PubWeiboItemEvent(PubWeiboItemEvent.SUCCESS_ACTION, 100))
                }
            } else if (job?.publishStatus is FailedStatus) {
                if (job is PublishDataJob) {
                    l.onPublishSuccess(PublishEvent(FloatWindowAction.ActionError.action, 100, job.publishData))
                } else {
                    l.onPublishSuccess(PubWeiboItemEvent(PubWeiboItemEvent.ERROR_ACTION, 0))
                }
            }
        }
    }
}
