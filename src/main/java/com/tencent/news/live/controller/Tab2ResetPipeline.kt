/*
 * On Tab2 entry, empties the item list and inserts the current item into the view at position 0,
 * unless that item is sensitive or an advert. The first query result with offset 2 is then routed
 * through an AdTaskScheduler before it is forwarded. onEnter records currentItem and shouldReset
 * and fills the extras Bundle. onTabChanged and cancel add flags to that same Bundle. After
 * forwarding, ResetListener emits 1 on the pending-play flow only if the result's last item is the
 * entered item.
 */
package com.tencent.news.live.controller

import android.content.Context
import android.os.Bundle
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.isTrueAny
import com.tencent.news.framework.list.mvp.ListDataBuilder
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.pendingPlayFlow
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.utils.AdRunnable
import com.tencent.news.tad.business.utils.AdTaskScheduler
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.video.log.VideoLog
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Tab2 进入时将当前 item 复位到列表首位, 待远端列表返回后再通知状态流.
 */
class Tab2ResetPipeline(
    private val contract: VideoPageHost, private val listView: Tab2ListView,
    private var channelInfo: ChannelInfo?, private val items: MutableList<Item>, private var index: Int
) : Tab2Pipeline {

    /**
     * True only after onEnter finds a non-sensitive current item. The first offset-2 result clears
     * it, so only one result goes through ResetListener.
     */
    private var shouldReset = false

    private var stateFlow: MutableSharedFlow<Int>? = null

    private var currentItem: Item? = null
    private val extras = Bundle()

    override fun onEnter() {
        // With the remote switch off, nothing is reset, and onQueryComplete forwards every result
        // unchanged.
        if (!enableOpt) return
        shouldReset = false
        currentItem = null
        // An out-of-range index leaves currentItem null and shouldReset false, so every result
        // except a noMore one passes straight through.
        val item = items.getOrNull(index) ?: return
        currentItem = item

        val isSensitive = item.isSensitive == 1 || ItemClassifier.isSafeControlOn(item)

        LogFacade.warnMessage("Tab2ResetPipeline", "tab enter reset, keep current item in list, item = $item, isSensitive = $isSensitive")

        // 敏感内容不复位
        if (isSensitive) return

        // This is set before the advert check, so an advert still sends its first offset-2 result
        // through ResetListener even though the list is left as it is.
        shouldReset = true

        // 广告, 不支持复位
        if (item.isAdvert) return

        // 状态流开启
        stateFlow = contract.pendingPlayFlow()

        // 复位
        items.clear()
        listView.insertItem(0, item)
        // The same flag drives both the loading indicator and scrollTo's show argument.
        val immediatelyRefresh = immediatelyRefreshEnabled()
        listView.setLoading(immediatelyRefresh)
        listView.scrollTo(0, immediatelyRefresh)

        // 仅仅作为预加载数据对象
        extras.putParcelable("com.tencent.news.detail", item)
        extras.putBoolean("from_preload", true)

        if (item.getExtraDataParcel("is_fake_video_item").isTrueAny()) {
            extras.putBoolean("is_fake_video_item", true)
        }

        channelInfo?.putExtraInfo(184, extras)
    }

    override fun onTabChanged(context: Context?, tabName: String?, channelId: Int, login: Boolean) {
        val queryType = ChannelRefreshHelper.resolveQueryType(tabName, channelId, login)
        // Query type 0 always disables. Type 2 disables only after cancel has set has_reset. Any
        // other type leaves the extras unchanged, and disable_source is never cleared here.
        val disable = when (queryType) {
            0 -> true
            2 -> extras.getBoolean("has_reset").isTrue()
            else -> false
        }
        VideoLog.i("Tab2ResetPipeline", "after reset, disable = $disable when $queryType")
        if (disable) {
            extras.putBoolean("disable_source", true)
        }
    }

    override fun onQueryComplete(params: ListDataBuilder, callback: QueryCallback) {
        LogFacade.warnMessage("Tab2ResetPipeline", "onQueryComplete, enableOpt = $enableOpt, immediateResult = ${params.noMore}, type = ${params.offset}")

        if (!enableOpt) {
            callback.onQueryComplete(params)
            return
        }

        // With the optimization on, noMore results are dropped without reaching the callback.
        if (params.noMore) return

        if (shouldReset && params.offset == 2) {
            shouldReset = false
            val listener = ResetListener(callback, params, this)
            // 交由调度服务执行, 无服务时直接回调
            val scheduler = Services.get(AdTaskScheduler::class.java, "_default_impl_", null)
            if (scheduler != null) {
                scheduler.post(listener)
            } else {
                listener.onResult(false)
            }
            return
        }

        callback.onQueryComplete(params)
    }

    override fun cancel() {
        VideoLog.i("Tab2ResetPipeline", "after reset, do not source next reset")
        // 标记已复位
        extras.putBoolean("has_reset", true)
    }

    companion object {
        private val enableOpt: Boolean by lazy { RDConfig.getBoolean("tab2_auto_reset_optimization", true) }
    }

    /**
     * Both the scheduler's call to run and the no-scheduler path end in onResult, which forwards
     * the held result first and then checks it on a posted task.
     */
    class ResetListener(private val callback: QueryCallback, private val params: ListDataBuilder, private val pipeline: Tab2ResetPipeline): AdRunnable {

        override fun run() {
            onResult(true)
        }

        fun onResult(success: Boolean) {
            // 执行 callback
            callback.onQueryComplete(params)
            // 通告
            SchedulerDispatch.postNow {
                // Emits 1 only when the result's last item equals currentItem. A different or
                // missing item emits nothing, and a null stateFlow makes the call a no-op.
                if (pipeline.currentItem != null && params.items.lastOrNull() == pipeline.currentItem) {
                    pipeline.stateFlow?.tryEmit(1)
                }
            }
        }
    }
}
