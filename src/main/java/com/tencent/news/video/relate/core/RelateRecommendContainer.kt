/*
 * Hosts one relate-recommendation child inside a short-video item and keeps the container's own
 * visibility tied to whether that child exists. The child and its data come as a pair from a
 * manager behavior that is fetched from the page host in setPageOperatorHandler, so that call must
 * come before setData or no child is created. Each setData unbinds and recycles the previous
 * child, then binds a new one for the configured area. Lifecycle, enabled state and events are
 * forwarded to the current child. An auto-click request that arrives as an event is stored and
 * replayed once data with the matching type and item id is bound.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.biz.shortvideo.ShortVideoStyleables
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.log.LogDelegate
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VideoContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils
import org.json.JSONObject

class RelateRecommendContainer : FrameLayout, ShortVideoItemView, RelateRecommendView, RelateDispatcherProvider {

    /**
     * Fixed in the constructor; passed to createRelateView and decides whether a top margin is
     * applied when shown.
     */
    private lateinit var area: RelateRecommendArea

    private var _dispatcher: EventDispatcher2<*>? = null
    private var relateRecommendView: RelateView? = null
    private var relateRecommendData: RelateItemData? = null
    private var adapter: RelateRecommendManager? = null
    private var showRelateRecommendView = false

    /**
     * Pending auto-click target together with autoId; set by the auto-click event, cleared after
     * replay or on a non-total dismissInScreen.
     */
    private var autoType: Int? = null
    private var autoId: String? = null

    override fun getDispatcher(): EventDispatcher2<*>? {
        return _dispatcher
    }

    override val isShowRelateRecommendView: Boolean
        get() = showRelateRecommendView

    override fun relateData(): RelateItemData? {
        return relateRecommendData
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, ShortVideoStyleables.shortVideoStyleableIds)
        val i = ShortVideoStyleables.shortVideoStyleableCount
        // The attribute at index shortVideoStyleableCount is read, defaulting to NORMAL's ordinal;
        // any integer that is not CARD_BOTTOM's or PAGE_BOTTOM's ordinal maps to NORMAL.
        val index = a.getInt(i, RelateRecommendArea.NORMAL.ordinal)
        a.recycle()
        area = when (index) {
            RelateRecommendArea.CARD_BOTTOM.ordinal -> RelateRecommendArea.CARD_BOTTOM
            RelateRecommendArea.PAGE_BOTTOM.ordinal -> RelateRecommendArea.PAGE_BOTTOM
            else -> RelateRecommendArea.NORMAL
        }
    }

    constructor(context: Context) : this(context, null)

    /**
     * Only the child bound at this moment is updated; a child created by a later setData does not
     * get this enabled value here.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        relateRecommendView?.getView()?.let {
            it.isEnabled = enabled
        }
    }

    /**
     * A VISIBLE request is routed through applyRootVisibility, so the container stays GONE while
     * no child is bound.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            applyRootVisibility()
        } else {
            super.setVisibility(visibility)
        }
    }

    private fun applyRootVisibility() {
        if (relateRecommendView == null) {
            super.setVisibility(View.GONE)
        } else {
            super.setVisibility(View.VISIBLE)
            if (area == RelateRecommendArea.CARD_BOTTOM) {
                // Runs on every show of a CARD_BOTTOM container, so the top margin is set again
                // each time rather than accumulated.
                ViewUtils.setMarginsValues(this, 0, (ResourceIds.relateCardTopMargin.getDimenPixels()), 0, 0)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        relateRecommendView?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        relateRecommendView?.onDetachedFromWindow()
    }

    fun adjustHeight(height: Int) {
    }

    override fun setData(item: Item, channelId: String, extra: String?) {
        // The old child is detached and recycled before the manager creates a new one, so the
        // manager can reuse it for this item.
        removeFromGroup(this.relateRecommendView)
        adapter?.recycleView(this.relateRecommendView)
        val relateRecommendView = adapter?.createRelateView(this, item, channelId, area)
        this.relateRecommendData = relateRecommendView?.first
        this.relateRecommendView = relateRecommendView?.second
        addToGroup(this.relateRecommendView, this)
        showRelateRecommendView = null != this.relateRecommendView
        applyRootVisibility()
        // Replays a pending automatic click once the matching relate item is bound
        if (relateRecommendData?.type == autoType && relateRecommendData?.item?.id == autoId) {
            // With nothing pending and no data bound, both comparisons are null == null and the
            // branch runs, but the null-safe chain finds no view to click and only resets fields
            // that are already null.
            relateRecommendView?.second?.getView()?.performClick()
            autoType = null
            autoId = null
        }
    }

    override fun setData(item: Item, position: Int, channelId: String) {
        super.setData(item, position, channelId)
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        // The target is only recorded here; the click happens in a later setData whose bound data
        // matches both values.
        if ("event_relate_auto_click" == event.identifier) {
            autoType = event.readJsonParam<Int>("param_relate_auto_click_type")
            autoId = event.readJsonParam<String>("param_relate_auto_click_id")
        }
        // Every event, including the auto-click one, is still forwarded to the current child.
        relateRecommendView?.onEvent(event)
    }

    /**
     * Returns null and logs a warning when the event data is not a JSONObject, the key is absent
     * (opt gives null), or the value is not of type T. For example, if the type key maps to 3 it
     * yields Int 3, but if it maps to the string "3" it yields null.
     */
    private inline fun <reified T> HandyEvent<*>.readJsonParam(key: String): T? {
        val json = data as? JSONObject
        if (json == null) {
            LogDelegate.warn("Note: cannot convert data to JSONObject from handy event $this")
            return null
        }
        val value = json.opt(key)
        if (value == null) {
            LogDelegate.warn("Note: get null data from JSONObject from handy event $this")
            return null
        }
        if (value !is T) {
            LogDelegate.warn("Note: wrong type data get from JSONObject from handy event $this")
            return null
        }
        return try {
            json.opt(key) as T
        } catch (e: ClassCastException) {
            LogDelegate.warn("Note: this should not happen, event: $this")
            null
        }
    }

    override fun onPullLeft(offset: Float) {
        super.onPullLeft(offset)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
        this._dispatcher = dispatcher
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        super.setPageOperatorHandler(handler)
        // If the host has no such behavior or the handler is null, adapter becomes null and
        // setData binds no child.
        this.adapter = handler?.getBehavior(RelateRecommendManager::class.java)
    }

    override fun attachContainerContract(container: VideoContainerContract?) {
        super.attachContainerContract(container)
    }

    override fun attachToPager() {
        super.attachToPager()
    }

    override fun detachToPager() {
        super.detachToPager()
    }

    override fun showInScreen() {
        super.showInScreen()
        relateRecommendView?.showInScreen()
    }

    override fun dismissInScreen(totally: Boolean) {
        // A total dismissal keeps any pending auto-click; only a partial one drops it.
        if (!totally) {
            autoType = null
            autoId = null
        }
    }

    override fun updatePosition(position: Int) {
        super.updatePosition(position)
    }

    override fun updateItem(item: Item) {
        super.updateItem(item)
    }

    override fun attachVideoContainer() {
        super.attachVideoContainer()
    }

    /**
     * The container itself is the view that the item host places in its layout.
     */
    override val view: View
        get() = this

}
