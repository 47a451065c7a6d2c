/*
 * A RelativeLayout that shows an event emoji icon and a text line, and drives a
 * LiveBubbleController that animates a BubbleViewV2 over a host container. The constructor
 * inflates the layout and hands the icon and bubble to the controller. bindData then picks one of
 * two modes. In description-only mode it shows just the item's description; in emoji mode it
 * builds a BubbleV2Res from the emoji and item. The container property must be set before bindData
 * for the bubble to be attached. While attached to a window the view listens for bubble events and
 * rebinds with the new count.
 */
package com.tencent.news.hot.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.core.page.model.EventEmoji
import com.tencent.news.data.ItemClassifier
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotStringIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.live.LiveViewIds
import com.tencent.news.model.pojo.BubbleV2Res
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.videopage.livevideo.view.BubbleTipView
import com.tencent.news.ui.videopage.livevideo.view.BubbleViewV2
import com.tencent.news.ui.videopage.livevideo.view.LiveBubbleController
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class EventEmojiView : RelativeLayout {
    private val behavior: LiveBubbleController
    private lateinit var bubbleViewV2: BubbleViewV2
    private var emojiIcon: AsyncImageView? = null
    private var emojiName: TextView? = null
    private val subscriptionHelper: SubscriptionHelper
    /**
     * Null in description-only mode. Its pid is what incoming bubble events are matched against.
     */
    var bubbleRes: BubbleV2Res? = null

    /**
     * Read only inside bindData, so a container set after binding is used on the next bindData
     * call.
     */
    var container: ViewGroup? = null

    var emojiData: EventEmoji? = null

    var itemData: Item? = null

    var channelData: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bubbleViewV2 = BubbleViewV2(getContext())
        behavior = LiveBubbleController()
        subscriptionHelper = SubscriptionHelper()
        SkinHelper.applySkinAttrs(this, attrs)
        LayoutInflater.from(context).inflate(HotLayoutIds.event_emoji_view, this, true)
        emojiIcon = findViewById<AsyncImageView?>(HotViewIds.emoji_icon)
        emojiName = findViewById<TextView?>(HotViewIds.emoji_name)
        bindBehavior()
    }

    private fun bindBehavior() {
        // Cell sizes for the controller are read from dimension resources once, during
        // construction.
        behavior.setCellPaddingBottom(DimenUtils.getDimens(ResourceIds.d_69))
        behavior.setCellWidth2(DimenUtils.getDimens(ResourceIds.d_66))
        behavior.setCellHeight2(DimenUtils.getDimens(ResourceIds.d_66))
        behavior.setIconView(emojiIcon)
        behavior.setBubbleView(this.bubbleViewV2)
    }

    // Adds the bubble view to the given container once, hidden until it is animated.
    private fun bindContainer(view: ViewGroup?) {
        // The parent check keeps repeated bindData calls from adding the bubble twice. A null
        // container leaves the bubble unattached.
        if (this.bubbleViewV2.parent != null || view == null) return
        val width = DimenUtils.getDimens(LiveViewIds.event_bubble_width)
        val height = DimenUtils.getDimens(LiveViewIds.event_bubble_height)
        this.bubbleViewV2.layoutParams = ViewGroup.LayoutParams(width, height)
        this.bubbleViewV2.visibility = View.GONE
        ViewUtils.addView(view, this.bubbleViewV2)
    }

    /**
     * pid carries the item's hot event CMS id, the key the event subscription compares. The same
     * icon URL serves day and night.
     */
    private fun convert(eventEmoji: EventEmoji, eventId: String?, item: Item?, channel: String?): BubbleV2Res {
        return BubbleV2Res().apply {
            pid = eventId
            id = eventEmoji.id
            iconUrl = eventEmoji.icon
            iconUrlNight = eventEmoji.icon
            lottieUrl = eventEmoji.lottie
            this.item = item
            this.channel = channel
        }
    }

    fun bindData(emojiData: EventEmoji?, itemData: Item?, channelData: String?) {
        this.emojiData = emojiData
        this.itemData = itemData
        this.channelData = channelData
        // Description-only mode applies when there is no emoji or when its name and icon are both
        // empty. Clearing bubbleRes makes later bubble events skip this view.
        if (emojiData == null || (StringUtil.isEmpty(emojiData.name) && StringUtil.isEmpty(emojiData.icon))) {
            this.bubbleRes = null
            stopGuideBubbleAnimation()
            ViewUtils.setViewVisibility(emojiIcon, View.GONE)
            val descText = ListItemUtils.getDescTextNoExtra(itemData, channelData, false)
            // The whole view is hidden when the description is empty or the item has no hot event.
            if (descText == null || descText.length == 0 || ItemClassifier.getItemHotEvent(itemData) == null) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            ViewUtils.setText(emojiName, descText)
            return
        }
        bindContainer(container)
        this.bubbleRes = convert(emojiData, ItemClassifier.getHotEventCmsId(itemData), itemData, channelData)
        this.behavior.setBubbleRes(this.bubbleRes)
        visibility = View.VISIBLE
        // The icon and its repeating animation need both an icon URL and a positive count. For
        // example, an icon with interaction_num 0 hides the icon and stops the animation, yet the
        // view stays visible with text.
        if (!StringUtil.isEmpty(emojiData.icon) && emojiData.interaction_num > 0) {
            ViewUtils.setViewVisibility(emojiIcon, View.VISIBLE)
            SkinHelper.loadImageWithDefault(this.emojiIcon, emojiData.icon, emojiData.icon, ResIdsPrimary.icon_live_default_event_emoji)
            start()
        } else {
            stopGuideBubbleAnimation()
            ViewUtils.setViewVisibility(emojiIcon, View.GONE)
        }
        val sb = StringBuilder()
        // With a positive count the text reads: formatted count, the click-description string, the
        // emoji name and a space, then the description. With zero, only the description is shown.
        if (emojiData.interaction_num > 0) {
            sb.append(StringUtil.formatCount(emojiData.interaction_num.toString()))
            sb.append(AppUtil.getString(HotStringIds.live_event_emoji_click_desc))
            sb.append(emojiData.name)
            sb.append(" ")
        }
        sb.append(ListItemUtils.getDescTextNoExtra(itemData, channelData, false))
        val text = sb.toString()
        ViewUtils.setText(emojiName, text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes the shown count when a bubble event for the current event id arrives.
        subscriptionHelper.subscribe(BubbleTipView.BubbleEvent::class.java) {
            // This changes the shared emojiData in place, so the new count survives later rebinds
            // of the same object.
            if (this.bubbleRes != null && it != null && StringUtil.isEqual(it.pid, this.bubbleRes?.pid) && it.count > 0 && this.itemData != null) {
                val eventEmoji = emojiData
                eventEmoji?.interaction_num = it.count
                bindData(emojiData, itemData, channelData)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the subscription so events stop reaching a detached view. The next attach
        // subscribes again.
        subscriptionHelper.unsubscribeAll()
    }

    /**
     * Binds the controller before scheduling the repeat. Each emoji-mode bind with an icon calls
     * this again.
     */
    fun start() {
        behavior.bind()
        behavior.scheduleRepeatAnimation()
    }

    fun stopGuideBubbleAnimation() {
        behavior.stopRepeatAnimation()
    }
}
