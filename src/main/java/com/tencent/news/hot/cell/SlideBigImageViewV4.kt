/*
 * A sliding big-image list cell built on SlideBigImageViewV3, using the v4 hot layout. Each
 * setItemData call does four things in turn: it binds the base data, feeds the item's hotEvent
 * emoji to the EventEmojiView, fills the bottom sections flow layout and sets whether the bottom
 * info area shows. As a PageSelectIdleListener, it binds the emoji again when its page comes to
 * rest, using the item and channel kept from the last bind. The look-more entry is always hidden,
 * and cover images come from VideoCoverProviders.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.data.ItemClassifier
import com.tencent.news.event.eventflow.EventFlowLayout
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.view.EventEmojiView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.common.SlideBigImageViewV3
import com.tencent.news.ui.listitem.common.VideoCoverProviders
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.view.coverview.CoverImageBinder
import rx.functions.Action0

class SlideBigImageViewV4 : SlideBigImageViewV3, PageSelectIdleListener {
    private var eventEmoji: EventEmojiView? = null

    /**
     * Looked up on first use, not at construction, and cached after that, so the lookup only runs
     * once the layout holds the view.
     */
    private val sliderImageBottomInfoArea by lazy {
        findViewById<View>(HotViewIds.slider_image_bottom_info_area)
    }

    private val bottomSectionsFl by lazy {
        findViewById<EventFlowLayout>(HotViewIds.fl_bottom_sections)
    }

    constructor(context: Context) : super(context)

    /**
     * Sets visibility in both branches, so a recycled cell is reset on every bind: it is hidden
     * for items that isArticleType1162 accepts and shown for all others, including a null item.
     */
    fun eventInfo(item: Item?) {
        if (ItemClassifier.isArticleType1162(item)) {
            ViewUtils.setVisibleOrGone(sliderImageBottomInfoArea, false)
        } else {
            ViewUtils.setVisibleOrGone(sliderImageBottomInfoArea, true)
        }
    }

    override fun getLayoutId(): Int {
        return HotLayoutIds.slide_big_image_view_v4
    }

    override fun init(context: Context?) {
        // The emoji view lookups come after the base init, and the container is handed to the
        // emoji view. If the view is not found, eventEmoji stays null and every later use is
        // skipped through the safe call.
        super.init(context)
        eventEmoji = findViewById(HotViewIds.event_emoji)
        eventEmoji?.container = findViewById<ViewGroup>(ResIds.eventEmojiContainer)
    }

    override fun onPageSelectIdle(position: Int) {
        // Nothing happens until setItemData has stored an item. After that, the emoji is bound
        // again from the stored item and channel rather than from fresh data.
        mItem ?: return
        eventEmoji?.bindData(mItem?.hotEvent?.emoji, mItem, mChannelId)
    }

    override fun setItemData(item: Item?, channelId: String?) {
        super.setItemData(item, channelId)
        eventEmoji?.bindData(item?.hotEvent?.emoji, item, channelId)
        bottomSectionsFl.bindData(item, channelId, true)
        eventInfo(item)
    }

    override fun setLookMoreClick(item: Item?, action0: Action0?) {
        // Both the item and the action are ignored; the look-more view is simply hidden.
        ViewUtils.setVisibleOrGone(mHotSpotLookMore, false)
    }

    override fun getCoverImageProvider(): CoverImageBinder? {
        return VideoCoverProviders.getCoverImageProvider(this)
    }
}
