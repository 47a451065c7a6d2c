/*
 * Tracks a single publish job by id and mirrors its callbacks into LiveData for progress,
 * visibility and tip text. It registers for that id with PublishTaskManager when created and
 * unregisters in onCleared. About 500 ms after creation it replays the job's current success or
 * failure through dispatchJobStatus, in case the job finished before the listener was attached.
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
 * 监听单个任务的消失情况
 */
class SingleJobTipsViewModel(private val jobId: String?) : ViewModel(), PublishEventListener {
    // 发布进度
    val progress: MutableLiveData<Int> = MutableLiveData()

    // 是否显示
    val visible: MutableLiveData<Boolean> = MutableLiveData()

    // 显示的文字
    val tipText: MutableLiveData<String> = MutableLiveData()

    init {
        //  延迟一段时间，维护目前的发布状态（目前的发文任务可能已经完成了）
        PublishTaskManager.addListener(jobId, this)
        // Looked up once; the delayed task reads this job's status when it runs.
        val job = PublishTaskManager.getJob(jobId)
        // This ViewModel is both the listener and the receiver, so a replayed terminal state lands
        // in the same callbacks as live events.
        TaskBridge.getDispatcher().postDelayed({ dispatchJobStatus(job, this) }, 500L)
    }

    override fun onCleared() {
        super.onCleared()

        // The same jobId must be used here as at registration so that the right listener is
        // removed.
        PublishTaskManager.removeListener(jobId, this)
    }

    override fun onPublishStart(event: ActionProgressEvent) {
        visible.value = true
    }

    override fun onPublishSuccess(event: ActionProgressEvent) {
        visible.value = false
    }

    override fun onPublishFailure(event: ActionProgressEvent) {
        tipText.value = ""
    }

    override fun onPublishCancel(event: ActionProgressEvent) {
        // Unlike the global model, progress is taken directly from the event.
        progress.value = event.progress
    }

    override fun onPublishRetry(event: ActionProgressEvent) {
        // Defers to the interface's retry handling, so a retry changes none of this model's
        // LiveData.
        super.onPublishRetry(event)
    }

    companion object {
        /**
         * 判断任务状态：如果成功 / 失败，发送对应 event 进行 ui 提示
         */
        fun dispatchJobStatus(job: IPublishContentJob?, l: PublishEventListener) {
            // Same mapping as the global model: success goes to onPublishStart, failure goes to
            // onPublishSuccess with an error event, and other states send nothing.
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
