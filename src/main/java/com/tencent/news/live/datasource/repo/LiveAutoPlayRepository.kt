/*
 * Queries auto-play live info for an item on the main dispatcher and routes it to the listener by
 * status. When liveInfo is present, onInfo runs first, then exactly one of onLive, onEnd, onReplay
 * or onError(null). A null model or liveInfo gives onError(null). Exceptions thrown inside the
 * coroutine go to the handler, which passes them to onError and logs them.
 */
package com.tencent.news.live.datasource.repo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.tencent.news.live.datasource.source.RoseLiveDataSource
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 直播自动播放相关接口
 */
class LiveAutoPlayRepository @JvmOverloads constructor(
    /**
     * 数据通知回调
     */
    private var listener: BuilderAccessTag,

    /**
     * LifecycleOwner
     */
    private var owner: LifecycleOwner?,

    /**
     * 自动播放查询所用的协程作用域, 默认取 owner 的 lifecycleScope
     */
    private var scope: CoroutineScope = owner?.lifecycleScope ?: CoroutineScope(Dispatchers.Main + SupervisorJob()),
    private var source: RoseLiveDataSource = RoseLiveDataSource()
) {

    /**
     * 根据item查询直播信息, 按直播状态通知回调
     */
    fun queryLiveData(item: Item?) = scope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
        listener.onError(throwable)
        LogFacade.errorWithThrowable("LiveAutoPlayRepository", "queryLiveData failed", throwable)
    }) {
        val model = source.queryAutoPlayLiveInfo(item)
        model?.liveInfo?.let {
            // The item id is set on the info before any callback, so a null item leaves cmsId
            // null.
            it.cmsId = item?.id
            listener.onInfo(it)
            // Only 1, 2 and 7 are known; for example, status 3 reports onInfo and then
            // onError(null).
            when (it.status) {
                1 -> listener.onLive(it)
                2 -> listener.onEnd(it)
                7 -> listener.onReplay(it)
                else -> listener.onError(null)
            }
        } ?: listener.onError(null)
    }
}
