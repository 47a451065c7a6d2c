/*
 * Shows a card with a tag's icon, name and description for an Item, and opens that item's channel
 * through the router when tapped. The constructor inflates the layout into this frame. The child
 * views are looked up lazily afterwards, so they resolve only once the layout is in place.
 */
package com.tencent.news.biz.morningpost.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class MorningPostRecommendPageItemView : FrameLayout {
    /**
     * Each lookup runs on first access and is then cached, so later calls to setItemData do not
     * search the view tree again.
     */
    private val tagIconDelegate = lazy { findViewById<RoundedAsyncImageView>(ResIds.tag_icon) }

    private val tagNameDelegate = lazy { findViewById<TextView>(ResIds.tag_name) }

    private val tagDescDelegate = lazy { findViewById<TextView>(ResIds.tag_desc) }

    private val tagIcon: RoundedAsyncImageView by tagIconDelegate
    private val tagName: TextView by tagNameDelegate
    private val tagDesc: TextView by tagDescDelegate


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflateFromGroup(Cell724Ids.morning_post_recommend_page_item, this, true)
    }

    /**
     * If the item or its tag info is null, nothing is bound and any earlier content and click
     * listener stay as they were.
     */
    fun setItemData(item: Item?, id: String?) {
        if (item != null && item.tagInfoItem != null) {
            SkinHelper.loadImageWithBitmap(tagIcon, ItemClassifier.getTagIconUrl(item),
                    ItemClassifier.getTagIconUrl(item), null)
            tagName.text = ItemClassifier.getTagInfo(item)?.tagName
            ViewUtils.setTextOrGone(tagDesc, ItemClassifier.getTagInfo(item)?.homepage_info?.lead)

            // The listener captures this item and id, so each bind replaces the previous
            // navigation target.
            setOnClickListener { view ->
                RouterFacade.requestForItemChannel(context, item, id).navigate()
            }
        }
    }
}
