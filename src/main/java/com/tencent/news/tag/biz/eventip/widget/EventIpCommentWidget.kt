/*
 * Wraps a LongVideoPanel by delegation and ties it to the comment tab of a struct event page. A
 * play item selected before init() is held in pendingItem and bound once init() runs; later
 * selections are bound at once. onTabDataReady stores the tab list and the comment tab's position.
 * The retry action, comment-mode startup and tab renaming all use that position. Each bind sets
 * the panel's data, renames the tab and subscribes to ListWriteBackEvent until the next bind or
 * onPageDestroyView.
 */
package com.tencent.news.tag.biz.eventip.widget

import android.view.View
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.tag.biz.eventip.api.EventIpPlayItemCallback
import com.tencent.news.tag.biz.structevent.page.StructEventPageFragment
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

class EventIpCommentWidget(
    private val delegate: LongVideoPanel,
    private val channelId: String,
    private val pageFragment: StructEventPageFragment,
    private val channelBar: ChannelBar?,
) : LongVideoPanel by delegate, EventIpPlayItemCallback, PageLifecycle, PageDataListener {

    /**
     * Position of the comment tab; it stays 1 until onTabDataReady finds the real one.
     */
    private var selectedIndex = 1
    private var channelModels: List<IChannelModel>? = null
    private var pendingItem: Item? = null
    private var initialized = false
    private val subscriptionHelper = SubscriptionHelper()

    init {
        // 重试时切换到评论Tab
        setRetryAction {
            // selectedIndex is read when the retry fires, so a position found later by
            // onTabDataReady is used.
            SchedulerDispatch.postNow(Runnable {
                channelBar?.setActive(selectedIndex)
                pageFragment.onChannelClicked(selectedIndex)
            })
        }
    }

    override fun init(): View {
        initialized = true
        val args = pageFragment.arguments
        // Comment mode is on only when the launch argument equals "1".
        val isCommentMode = StringUtil.isSameOrBothEmpty(
            args?.getString("com.tencent.news.play_video.comment"), "1"
        )
        if (isCommentMode) {
            channelBar?.setActive(selectedIndex)
            pageFragment.mCurrentPageIndex = selectedIndex
            // Opens straight on the comment tab without a paging animation, before the delegate
            // builds its view.
            pageFragment.viewPager.setCurrentItem(selectedIndex, false)
        }
        val result = delegate.init()
        // Binds an item that arrived before init, so an early selection is not dropped.
        pendingItem?.let { bindItem(it) }
        return result
    }

    override fun onPageDestroyView() {
        delegate.onPageDestroyView()
        subscriptionHelper.unsubscribeAll()
    }

    override fun onTabDataReady(tabs: List<IChannelModel>, activeIndex: String, isLoading: Boolean) {
        channelModels = tabs
        // 找不到评论Tab时默认取第二个
        val index = tabs.indexOfFirst { it.channelKey == "event_ip_comment" }
        // For tabs [intro, event_ip_comment] the index is 1; with no match indexOfFirst gives -1
        // and the fallback is used.
        selectedIndex = if (index >= 0) index.toInt() else 1
    }

    override fun onPlayItemSelected(item: Item) {
        if (initialized) {
            bindItem(item)
        } else {
            pendingItem = item
        }
    }

    private fun bindItem(item: Item) {
        delegate.setData(item, channelId)
        updateChannelName(item)
        // Each bind replaces the previous subscription so only the current item is tracked.
        subscriptionHelper.unsubscribeAll()
        subscriptionHelper.subscribe(ListWriteBackEvent::class.java) { event ->
            if (ListItemUtils.applyCommentEvent(event, item)) {
                updateChannelName(item)
            }
        }
    }

    private fun updateChannelName(item: Item) {
        val bar = channelBar ?: return
        val action = SuperButtonOperator.getActionText(item, "")
        // An empty action text leaves the label with no suffix; otherwise a space and the text are
        // appended.
        val suffix = if (action.isEmpty()) "" else " $action"
        // Renaming happens only when a tab exists at selectedIndex and is a ChannelInfo, so
        // nothing changes before onTabDataReady has run.
        val tab = channelModels?.getOrNull(selectedIndex) as? ChannelInfo
        if (tab != null) {
            tab.setChannelName("\u8bc4\u8bba$suffix")
            bar.refresh()
        }
    }
}
