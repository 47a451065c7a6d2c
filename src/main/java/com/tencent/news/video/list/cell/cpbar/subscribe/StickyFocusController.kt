package com.tencent.news.video.list.cell.cpbar.subscribe

import com.tencent.news.cache.UserFocusCache
import com.tencent.news.cache.focus.AbsFocusCache
import com.tencent.news.config.api.rxevent.RxEventHub
import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus
import rx.Subscription

/**
 * 吸顶频道关注状态控制器
 *
 * 轻量控制器：管理吸顶区域内的关注状态同步。
 * 通过 UserFocusCache listener + RxEventHub 事件双重感知关注状态变化，
 * 触发 VideoStickyFocusBtnGroupView 的 UI 刷新。
 */
class StickyFocusController : AbsFocusCache.FocusCacheListener {

    private var focusView: VideoStickyFocusBtnGroupView? = null
    private var item: Item? = null
    private var channelId: String? = null
    private var eventSubscription: Subscription? = null

    /**
     * 绑定到吸顶视图
     */
    fun attachView(view: VideoStickyFocusBtnGroupView) {
        focusView = view
    }

    /**
     * 绑定数据
     * @param item 数据 Item
     * @param channelId 频道 ID
     */
    fun bind(item: Item?, channelId: String?) {
        this.item = item
        this.channelId = channelId
        // The listener is added on every bind(), but there is no guard like the one in
        // subscribeEvents().
        UserFocusCache.getInstance().addListener(this)
        subscribeEvents()
        refreshFocusGroup()
    }

    /**
     * 解绑，取消事件订阅并移除监听
     */
    fun unbind() {
        // eventSubscription is cleared here, so that a later bind() subscribes again
        // (subscribeEvents() returns early when it is non-null).
        eventSubscription?.unsubscribe()
        eventSubscription = null
        UserFocusCache.getInstance().removeListener(this)
    }

    // ---- FocusCacheListener ----

    override fun onChannelChange() {
        refreshFocusGroup()
    }

    // ---- internal ----

    private fun subscribeEvents() {
        // Repeated bind() calls do not add a second subscription.
        if (eventSubscription != null) return
        // With the sticky variant, the last posted event is delivered right after subscribing,
        // which causes an immediate refresh.
        eventSubscription = RxBus.getDefault().toObservableWithSticky(RxEventHub::class.java)
            .subscribe { refreshFocusGroup() }
    }

    private fun refreshFocusGroup() {
        focusView?.setStickFocusGroupVisibility(item, channelId)
    }

    /**
     * 更新引导关注 UI
     */
    fun updateGuideFocus() {
        focusView?.setGuideFocusAction(item)
    }
}
