/*
 * Implements TagPanel for a tag-filter entry. It forwards bus events to registered
 * ChannelRefreshListeners and counts remotely configured tag ids that the user subscribes to. It
 * also schedules a delayed filter tip on the first item. The three subscriptions are set up in
 * init and all notify the same observers list. A Tag724SelectStub event triggers a channel
 * refresh. A FocusEvent, or a ChangeFocusEvent that passes is724Interest, triggers a count
 * refresh. tipScheduled keeps at most one tip pending from bindItemView until the runnable runs or
 * dismiss clears it.
 */
package com.tencent.news.biz_724.controller

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.tencent.news.biz.tagselect.page.openTag724Select
import com.tencent.news.biz.tagselect.page.Tag724SelectStub
import com.tencent.news.biz_724.api.interfaces.ChannelRefreshListener
import com.tencent.news.biz_724.api.interfaces.TagPanel
import com.tencent.news.biz_724.StringRes
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.addIfAbsent
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.is724Interest
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.topic.topic.controller.ChangeFocusEvent
import com.tencent.news.ui.my.focusfans.focus.event.FocusEvent
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class Tag724DateViewFilterLogicExp : TagPanel {

    private val filterTipLogic = Channel724FilterTipLogicExp()
    /**
     * True while a delayed tip is pending, so repeated binds of item 0 during the wait queue
     * nothing more.
     */
    private var tipScheduled: Boolean = false

    private val channelRefreshSubscription by lazy { SubscriptionHelper() }
    private val fullFocusDataSubscription by lazy { SubscriptionHelper() }
    private val tagFocusSubscription by lazy { SubscriptionHelper() }
    /**
     * Shared by all three subscriptions; addListener and removeListener keep it in step with the
     * listeners that want callbacks.
     */
    private val observers by lazy { mutableListOf<ChannelRefreshListener>() }

    init {
        channelRefreshSubscription.subscribe(Tag724SelectStub::class.java) { _ ->
            observers.forEach { it.onTriggerChannelRefresh() }
        }
        fullFocusDataSubscription.subscribe(FocusEvent::class.java) { _ ->
            observers.forEach { it.onFilterCountRefresh() }
        }
        tagFocusSubscription.subscribe(ChangeFocusEvent::class.java) { event ->
            val tagInfo = event.extra as? TagInfoItem
            if (tagInfo.is724Interest()) {
                observers.forEach { it.onFilterCountRefresh() }
            }
        }
    }

    override fun addListener(o: ChannelRefreshListener) {
        observers.addIfAbsent(o)
    }

    override fun removeListener(o: ChannelRefreshListener) {
        CollectionUtils.removeItem(observers, o)
    }

    override fun getTitle(): String? = null

    override fun getTitleRes(): Int = com.tencent.news.res.ResourceIdTable.resId2131757724

    override fun getItemCount(): Int = com.tencent.news.res.ResourceIds.resId111.getDimenPixels()

    /**
     * channelModel is not read. The comma-separated config string is split and only subscribed ids
     * are kept, in config order, with no trimming of the parts. For example, "a,b,c" with b and c
     * subscribed gives [b, c].
     */
    override fun getTagIdsFor(channelModel: IChannelModel?): List<String> {
        val result = mutableListOf<String>()
        val tagIdsStr = com.tencent.news.utils.remotevalue.RemoteConfigValues.getString(
            "724_interest_tags",
            ""
        ).takeIf { !it.isNullOrBlank() }
        if (tagIdsStr != null) {
            tagIdsStr.split(",").forEach { tagId ->
                if (TagFocusCache.getInstance().isSubscribedId(tagId)) {
                    result.add(tagId)
                }
            }
        }
        return result
    }

    override fun getChannelTagCount(model: IChannelModel?): Int {
        // Same count that bindItemView requires to be positive before any tip is scheduled.
        return getTagIdsFor(null).size
    }

    override fun getItemLabel(context: Context, index: Int): String {
        // A positive index selects the count label formatted with that index, for example 3. Zero
        // or a negative index falls back to the plain label.
        return if (index > 0) {
            context.getString(StringRes.ITEM_COUNT_LABEL, index)
        } else {
            context.getString(StringRes.ITEM_LABEL)
        }
    }

    override fun dismiss() {
        tipScheduled = false
        delayedTipRunnable?.let { SchedulerDispatch.postToEntryQueue(it) }
        filterTipLogic.hideTip()
    }

    override fun onItemClick(context: Context, model: IChannelModel, dom: View?, index: Int) {
        openTag724Select(context, model.getNewsChannel())
    }

    private var delayedTipRunnable: Runnable? = null

    override fun bindItemView(context: Context, itemView: View, channelModel: IChannelModel, index: Int) {
        if (tipScheduled) return
        // Only the first item anchors the tip, and only when at least one configured tag is
        // subscribed and filterTipLogic allows it for this channel.
        if (index != 0) return
        if (getChannelTagCount(null) <= 0) return
        if (!filterTipLogic.canShowTip(channelModel)) return

        // Set before posting so binds during the 2-second delay return early.
        tipScheduled = true
        // The tip is shown after a delay, and only if the item view is still on screen by then.
        val runnable = Runnable {
            tipScheduled = false
            // Checked again at run time, because the view may have scrolled out of sight during
            // the delay.
            if (itemView.getLocalVisibleRect(Rect())) {
                filterTipLogic.showTip(context, itemView, channelModel)
            }
        }
        // Held so dismiss can refer to the pending runnable.
        delayedTipRunnable = runnable
        SchedulerDispatch.postDelayed(runnable, 2000L)
    }
}
