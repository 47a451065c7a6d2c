/*
 * Renders a single list card for either a hot event or a tag, with a title, a content line, a
 * focus button and a click that routes to a detail page. setData and setTagData store the bound
 * item and channel in shared fields, fill the texts and then create or rebind a focus controller.
 * The card's own click listener reads those fields only when clicked. The constructor inflates the
 * layout before any view lookup runs, and registers the card with MyFocusCache so that
 * subscription syncs reach whichever controllers exist.
 */
package com.tencent.news.ui.listitem.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.focus.behavior.config.AltBehaviorConfigFour
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.log.LogFacade
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.BaseItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.thing.controller.HotEventFocusController
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache.SubSyncListener
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * The same instance can be bound as an event or as a tag. Each kind keeps its own controller
 * field, so a card that has shown both will hold two controllers.
 */
class HotEventCard : FrameLayout, SubSyncListener {
    /**
     * Each view is looked up once, on first access. The lookup only succeeds after the constructor
     * has inflated the layout into this card.
     */
    private val titleDelegate = lazy { findViewById<TextView>(ResIds.title) }
    val title: TextView
        get() = titleDelegate.value
    private val rootDelegate = lazy { findViewById<ViewGroup>(NewsListResourceIds.hotEventRoot) }
    private val root: ViewGroup
        get() = rootDelegate.value
    private val contentDelegate = lazy { findViewById<TextView>(ResIds.content) }
    private val content: TextView
        get() = contentDelegate.value
    private val focusBtnDelegate = lazy { findViewById<CustomFocusBtn>(ResIds.focusBtn) }
    private val focusBtn: CustomFocusBtn
        get() = focusBtnDelegate.value
    /**
     * Both controllers stay null until the first matching bind. After that they are reused by
     * every later bind, so recycling a card only swaps their data.
     */
    private var handler: HotEventFocusController? = null
    private var tagHandler: TagFocusController? = null
    private var channelKey: String? = null
    /**
     * The click listener reads itemData and channelKey when the click happens, so it always uses
     * the most recent bind.
     */
    private var itemData: Item? = null

    /** 是否隐藏关注按钮 */
    var forceHideFocusBtn: Boolean = false
        set(value) {
            // The property's initial false value does not run this setter, so padding and
            // visibility only change on an explicit assignment. Hiding the button sets the root's
            // right padding to hiddenFocusBtnPadding, and showing it resets that padding to 0.
            field = value
            ViewUtils.setVisibleOrGone(focusBtn, !value)
            if (value) {
                ViewUtils.setPaddingRight(root, DimenUtils.getDimenPixelSize(ResourceIds.hiddenFocusBtnPadding))
            } else {
                ViewUtils.setPaddingRight(root, 0)
            }
        }

    constructor(context: Context) : this(context, attrs = null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout, which
        // is where the lazy findViewById calls look.
        LayoutInflater.from(context).inflate(ListResourceIds.hotEventCardLayout, this, true)
        // The card is registered for its whole lifetime, so syncSubItem and syncSubCount can
        // arrive before any data is bound.
        MyFocusCache.getInstance().addSubListener(this)
    }

    /**
     * The first call builds the controller, fills in its channel and focus item, and then wires a
     * click listener throttled to 300 ms. Later calls only refresh the channel, focus item and
     * data provider on the existing controller.
     */
    private fun configFocusBtn(data: HotEvent?, channel: String?) {
        focusBtn.setFocusBtnConfigBehavior(AltBehaviorConfigFour())
        if (handler == null) {
            // Registered only on first creation; the card's own syncSubItem makes the
            // controller act on the current handler.
            MyFocusCache.getInstance().addSubListener(object : SubSyncListener {
                override fun syncSubItem(item: SubSimpleItem) {
                    SubListNotifier.notifySubItem(this, item)
                }

                override fun syncSubCount(list: List<SubSimpleItem>?) {
                    SubListNotifier.notifySubCount(this, list)
                }
            })
            val handler = HotEventFocusController(context, data, focusBtn)
            setEventInfoInner(handler, channel, data)
            this.handler = handler
            focusBtn.setOnClickListener(ClickThrottleUtils.wrapClickListener(this.handler, 300))
        } else {
            // handler is non-null on this branch; the null-safe call is needed because it is a
            // mutable property.
            setEventInfoInner(handler, channel, data)
            handler?.setDataProvider(data)
        }
    }

    /**
     * Mirrors configFocusBtn for tags, using tagHandler and a focus item built from the tag id.
     */
    private fun configTagFocusBtn(item: TagInfoItem?, channel: String?) {
        focusBtn.setFocusBtnConfigBehavior(AltBehaviorConfigFour())
        if (tagHandler == null) {
            MyFocusCache.getInstance().addSubListener(object : SubSyncListener {
                override fun syncSubItem(item: SubSimpleItem) {
                    SubListNotifier.notifySubItem(this, item)
                }

                override fun syncSubCount(list: List<SubSimpleItem>?) {
                    SubListNotifier.notifySubCount(this, list)
                }
            })
            val handler = TagFocusController(context, item, focusBtn)
            setTagInfoInner(handler, channel, item)
            tagHandler = handler
            focusBtn.setOnClickListener(ClickThrottleUtils.wrapClickListener(tagHandler, 300))
        } else {
            setTagInfoInner(tagHandler, channel, item)
            tagHandler?.setDataProvider(item)
        }
    }

    /**
     * Wraps the event in a fresh Item keyed by cmsId, which is the shape the controller takes as
     * its focus item. A null controller makes this a no-op.
     */
    private fun setEventInfoInner(
        controller: HotEventFocusController?,
        channel: String?,
        data: HotEvent?
    ) {
        if (controller == null) return
        controller.setChannel(channel)
        val subItem = Item(data?.cmsId)
        subItem.hotEvent = data
        controller.setFocusItem(subItem)
    }

    private fun setTagInfoInner(
        controller: TagFocusController?,
        channel: String?,
        data: TagInfoItem?
    ) {
        if (controller == null) return
        controller.setChannel(channel)
        val subItem = Item(data?.id)
        subItem.setTagInfoItem(data)
        controller.setFocusItem(subItem)
    }

    /**
     * Null data hides the card but still installs the click listener. Data with an empty title or
     * cmsId hides the card and returns before the listener is set, so any listener from an earlier
     * bind stays attached and reads the itemData just stored.
     */
    fun setData(data: HotEvent?, channel: String?) {
        val item = Item(data?.cmsId)
        item.hotEvent = data
        itemData = item
        channelKey = channel
        var bound = false
        if (data != null) {
            if (data.title.isNullOrEmpty() || data.cmsId.isNullOrEmpty()) {
                LogFacade.warnMessage("HotEventCard", "id or title is null")
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            // The title is a fixed prefix, and the event's own title goes into the content line.
            title.text = "事件・"
            content.text = data.title

            configFocusBtn(data, channel)
            ListExposureReporter().reportExposure(this, ItemClassifier.hotEventToItem(data))
            bound = true
        }

        if (!bound) {
            visibility = GONE
        }

        this.setOnClickListener { view: View ->
            EventCollector.getInstance().onViewClickedBefore(view)
            val bundle = Bundle()
            // The stored item is cloned so that setting the article type on the copy leaves
            // itemData unchanged for later clicks.
            val copy: BaseItem? = itemData?.clone()
            copy?.setArticletype("116")

            bundle.putSerializable("com.tencent.news.detail", copy)
            bundle.putSerializable("page_article_type", "116")
            bundle.putString("com.tencent_news_detail_chlid", channelKey)
            RouterFacade.requestFromString(context, "/shell")
                .withBundle(bundle)
                .start()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * Follows the same steps as setData, with the validity check based on tagName and id instead
     * of title and cmsId.
     */
    fun setTagData(item: TagInfoItem?, channel: String?) {
        val subItem = Item(item?.id)
        subItem.setTagInfoItem(item)
        itemData = subItem
        channelKey = channel
        var bound = false
        if (item != null) {
            if (item.tagName.isNullOrEmpty() || item.id.isNullOrEmpty()) {
                LogFacade.warnMessage("HotEventCard", "tag id or name is null")
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE

            // Example: scene "S" and tag name "N" give the title "S・" and the content "N". With a
            // null or empty scene, the title is "N" and the content is empty.
            val hasScene = item.tag_scene_name?.isNotEmpty() == true
            title.text = if (hasScene) item.tag_scene_name + "・" else item.tagName
            content.text = if (hasScene) item.tagName else ""

            configTagFocusBtn(item, channel)
            ListExposureReporter().reportExposure(this, ItemClassifier.tagInfoToItem(item))
            bound = true
        }

        if (!bound) {
            visibility = GONE
        }

        this.setOnClickListener { view: View ->
            EventCollector.getInstance().onViewClickedBefore(view)
            val bundle = Bundle()
            // The article type set here is the same string placed in the bundle below.
            val copy: BaseItem? = itemData?.clone()
            copy?.setArticletype("123")

            bundle.putSerializable("com.tencent.news.detail", copy)
            bundle.putSerializable("page_article_type", "123")
            bundle.putString("com.tencent_news_detail_chlid", channelKey)
            RouterFacade.requestFromString(context, "/shell")
                .withBundle(bundle)
                .start()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * The SubSimpleItem is ignored. Any sync makes every controller that exists run its
     * action-click handling, which may be none, one or both.
     */
    override fun syncSubItem(item: SubSimpleItem) {
        tagHandler?.onActionClick()
        handler?.onActionClick()
    }

    @Deprecated("")
    override fun syncSubCount(list: List<SubSimpleItem>?) {
        SubListNotifier.notifySubCount(this, list)
    }
}
