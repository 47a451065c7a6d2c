/*
 * Tracks publish jobs for short posts and long content, driven by ActionProgressEvent messages
 * from RxBus once subscribe4 has been called. Each event is routed by its action to a handler. A
 * show event creates a job keyed by the event id. Other actions overwrite that job's status. Every
 * handler then notifies the listeners registered for that id, followed by the global listeners.
 * The getters read the shared job map and are meant for the main thread, which is where events are
 * delivered.
 */
package com.tencent.news.topic.pubweibo.tips

import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import com.tencent.news.event.ActionProgressEvent
import com.tencent.news.event.FloatWindowAction
import com.tencent.news.event.PublishEvent
import com.tencent.news.extension.addIfAbsent
import com.tencent.news.log.LogFacade
import com.tencent.news.model.IPublishContentJob
import com.tencent.news.model.PublishData
import com.tencent.news.pubweibo.pojo.PubWeiboItem
import com.tencent.news.rx.RxBus
import kotlin.jvm.JvmStatic
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object PublishTaskManager {
    // 保存所有的任务
    private val jobs = ConcurrentHashMap<String, IPublishContentJob>()

    // 保存所有的监听者
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<PublishEventListener>>()
    private val globalListeners = CopyOnWriteArrayList<PublishEventListener>()

    /**
     * 监听发布微博或者是长内容的进度、取消、成功、失败
     */
    @JvmStatic
    fun subscribe4() {
        // Events are delivered on the main thread, matching the @MainThread getters; the
        // subscription is not stored, so each call adds another subscriber.
        RxBus.getDefault().toObservable(ActionProgressEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                onEvent(event)
            }
    }

    private fun onEvent(event: ActionProgressEvent?) {
        // Events with no payload are dropped here, so the handlers behind dispatchEvent only see
        // them when called directly.
        event ?: return
        event.payload ?: return
        dispatchEvent(event)
    }

    @VisibleForTesting
    fun dispatchEvent(event: ActionProgressEvent) {
        // Actions matching none of the five branches are ignored.
        when (event.action) {
            FloatWindowAction.ActionShow.action -> // 开始任务 添加到队列中
                tryAddJob(event)
            FloatWindowAction.ActionUpdate.action -> // 更新任务进度
                observeUpdateJobProgress(event)
            FloatWindowAction.ActionSuccess.action -> // 任务成功
                observeJobSuccess(event)
            FloatWindowAction.ActionError.action -> // 任务失败
                observeJobFailed(event)
            FloatWindowAction.ActionCancel.action -> // 任务取消
                observeJobCanceled(event)
        }
    }

    /**
     * 获取全部待发布任务
     */
    @MainThread
    fun getPendingJobs(): List<IPublishContentJob> {
        // Keeps only pending jobs and orders them with PublishTimeComparator, returning a new list
        // each call.
        return jobs.values.filter {
            it.isPending
        }.sortedWith(PublishTimeComparator()).toList()
    }

    @MainThread
    fun getAllJobs(): Set<IPublishContentJob> {
        return jobs.values.toSet()
    }

    /**
     * 获取对应的任务
     */
    @MainThread
    fun getJob(id: String?): IPublishContentJob? {
        // Null or empty ids short-circuit, since ConcurrentHashMap rejects a null key.
        if (id.isNullOrEmpty()) {
            return null
        }
        return jobs[id]
    }

    /**
     * 是否存在发布失败Job
     */
    @MainThread
    fun hasFailedJob(): Boolean {
        // Only pending jobs are checked, so a failed job that is no longer pending does not count.
        return getPendingJobs().any {
            it.isFailed
        }
    }

    /**
     * 通知监听者
     */
    private fun notifyJobListeners(event: ActionProgressEvent, action: (PublishEventListener) -> Unit) {
        // Keys are unique, so at most one per-id list matches; its listeners run before the global
        // ones.
        listeners.filter {
            it.key == event.id
        }.forEach {
            it.value.forEach(action)
        }
        globalListeners.forEach(action)
    }

    private fun observeJobCanceled(event: ActionProgressEvent) {
        // The status is written before listeners run, so a listener calling getJob already sees
        // the new status.
        updateJobStatus(event, CanceledStatus())
        notifyJobListeners(event) { listener -> listener.onPublishFailure(event)
            return@notifyJobListeners
        }
    }

    /**
     * 任务失败
     */
    private fun observeJobFailed(event: ActionProgressEvent) {
        updateJobStatus(event, FailedStatus())
        notifyJobListeners(event) { listener -> listener.onPublishSuccess(event)
            return@notifyJobListeners
        }
    }

    /**
     * 任务成功
     */
    private fun observeJobSuccess(event: ActionProgressEvent) {
        updateJobStatus(event, PublishSuccessStatus())
        notifyJobListeners(event) { listener -> listener.onPublishStart(event)
            return@notifyJobListeners
        }
    }

    /**
     * 更新发布进度
     */
    private fun observeUpdateJobProgress(event: ActionProgressEvent) {
        // The event's progress is carried into the new PublishingStatus.
        updateJobStatus(event, PublishingStatus(event.progress))
        notifyJobListeners(event) { listener -> listener.onPublishCancel(event)
            return@notifyJobListeners
        }
    }

    fun addGlobalListener(listener: PublishEventListener) {
        globalListeners.addIfAbsent(listener)
    }

    fun addListener(id: String?, listener: PublishEventListener) {
        if (id == null) {
            return
        }
        // The list is created on the first listener for an id; duplicates are not filtered here,
        // unlike addGlobalListener.
        if (!listeners.containsKey(id)) {
            listeners[id] = CopyOnWriteArrayList()
        }
        listeners[id]?.add(listener)
    }

    fun tryAddJob(event: ActionProgressEvent) {
        if (event.action == FloatWindowAction.ActionShow.action) {
            // A repeated show event for an existing id is ignored, so the existing job and its
            // status stay unchanged.
            if (!jobs.containsKey(event.id)) {
                val key: String = event.id
                val any = event.payload
                if (event.payload == null) {
                    LogFacade.error("PublishTaskManager", "add job - data is null! data=$event")
                }
                val job: IPublishContentJob
                // The event type decides how the payload is cast: PublishEvent payloads become
                // PublishData, and all others become PubWeiboItem.
                if (event is PublishEvent) {
                    LogFacade.warnMessage("PublishTaskManager", "add long content job - " + event)
                    job = PublishDataJob(any as PublishData, PublishingStatus(event.progress))
                    notifyJobListeners(event) { listener -> listener.onPublishRetry(event)
                        return@notifyJobListeners
                    }
                    // Long content shows the tip with an empty channel id, while short posts pass
                    // the item's source channel.
                    PubWeiboTipMonitor.showPubWeiboTip("")
                } else {
                    LogFacade.warnMessage("PublishTaskManager", "add weibo job - " + event)
                    val item = any as PubWeiboItem
                    job = PubWeiboJob(item, PublishingStatus(event.progress))
                    notifyJobListeners(event) { listener -> listener.onPublishRetry(event)
                        return@notifyJobListeners
                    }
                    PubWeiboTipMonitor.showPubWeiboTip(item.pubFromChannelId)
                }
                // The job is stored only after listeners have been notified, so getJob returns
                // null for this id during that notification.
                jobs[key] = job
            }
        }
    }

    fun removeGlobalListener(listener: PublishEventListener) {
        globalListeners.remove(listener)
    }

    fun removeListener(id: String?, listener: PublishEventListener) {
        if (id == null) {
            return
        }
        // An emptied list stays in the map under its id.
        listeners[id]?.remove(listener)
    }

    /**
     * 更新发布状态，已取消的任务不再更新
     */
    private fun updateJobStatus(event: ActionProgressEvent, status: PublishStatus) {
        var success = false
        jobs.filter {
            it.key == event.id
        }.forEach {
            // A canceled job keeps its status, so a later progress update of 50 leaves it
            // canceled, though listeners are still notified.
            if (it.value.publishStatus !is PublishSuccessStatus && it.value.publishStatus is CanceledStatus) {
                return@forEach
            }
            it.value.publishStatus = status
            success = it.value.publishStatus is PublishSuccessStatus
        }
    }
}
