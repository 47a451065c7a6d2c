/*
 * Holds back a list query result while the list contains only the inserted item, and releases it
 * after a delay or once that item is reported changed. onEnter schedules a delayed PendingTask.
 * onQueryComplete either forwards the result to its QueryCallback at once or stores that
 * forwarding inside the task. When the task fires it sets the shared waiting flag, and from then
 * on later results pass straight through.
 */
package com.tencent.news.live.controller

import android.content.Context
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.framework.list.mvp.ListDataBuilder
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions2
import com.tencent.news.kkvideo.shortvideo.contract.ItemListener
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item

/**
 * 等待推荐列表结果管道.
 * Tab2 是插入唯一标题的视频进入, 需要待远端的列表返回, 再进行插入
 */
class Tab2InsertPipeline(private var item: Item, private var items: List<Item>) : ItemListener, Tab2Pipeline {

    /**
     * Set by PendingTask.fire; once true, query results are no longer held.
     */
    private var waiting = false

    private var task: PendingTask = PendingTask()
    private var optimizeEnabled = Tab2OptimizeOptions2.isDelayRefreshListWhenInsert()
    /**
     * The config value is in seconds, so 3 becomes 3000 ms.
     */
    private var delayMillis: Int = Tab2OptimizeOptions2.getDelayRefreshListTime() * 1000

    override fun onEnter() {
        if (optimizeEnabled) {
            SchedulerDispatch.postDelayed(task, delayMillis.toLong())
        }
    }

    override fun onTabChanged(context: Context?, tabName: String?, channelId: Int, login: Boolean) {
        super.onTabChanged(context, tabName, channelId, login)
    }

    override fun onQueryComplete(params: ListDataBuilder, callback: QueryCallback) {
        LogFacade.warnMessage("Tab2InsertPipeline", "onQueryComplete, immediateResult = ${params.noMore}, waiting = $waiting")

        // A noMore result is dropped here and never reaches the callback, whether or not the
        // optimization is on.
        if (params.noMore) return

        if (!optimizeEnabled) {
            callback.onQueryComplete(params)
            return
        }

        // 已经等待完成, 向后传递执行
        if (waiting) {
            callback.onQueryComplete(params)
            return
        }

        // 列表不只是插入的 item, 向后传递执行
        if (items.size != 1 || item != items.last()) {
            callback.onQueryComplete(params)
            return
        }

        // 否则设置任务回调
        task.setCallback {
            LogFacade.warnMessage("Tab2InsertPipeline", "invoke remote data")
            callback.onQueryComplete(params)
        }
    }

    override fun cancel() {
        super.cancel()
    }

    // 此处使用 itemListener 作为通讯
    override fun onItemChanged(item: Item) {
        // 已经等待完成
        if (waiting) return

        // 未开启优化, 不会等待
        if (!optimizeEnabled) return

        if (item == this.item) {
            // The delayed fallback run of the task is dropped, so fire() runs once here and the
            // callback is not repeated.
            SchedulerDispatch.postToEntryQueue(task)
            task.fire()
        }
    }

    inner class PendingTask : Runnable {

        private var callback: (() -> Unit)? = null

        fun setCallback(callback: () -> Unit) {
            this@PendingTask.callback = callback
        }

        override fun run() {
            fire()
        }

        /**
         * If no callback is stored yet, firing only sets waiting, so a result that arrives
         * afterwards is forwarded directly.
         */
        fun fire() {
            waiting = true
            callback?.invoke()
        }
    }
}
