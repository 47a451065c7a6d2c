/*
 * Shows a column info strip for a list item. When the item's tag info has column attributes,
 * bindData fills in the title and icon, routes taps to the tag's jump URL in the given channel,
 * and makes the bar visible; otherwise the bar is hidden. Exposure reporting is registered on
 * every bind, whatever the visibility, with parameters read from the item's tag info and purchase
 * relation.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.managers.jump.TagJumpUrlBuilder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds

/**
 * 专栏信息条
 */
class ColumnBar(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    constructor(context: Context) : this(context, null)

    /**
     * Inflation with attachToRoot true makes this view the parent of the layout, so the lazy
     * lookups below find their children here; it must run before the first access.
     */
    init {
        LayoutInflater.from(context).inflate(NewsListResourceIds.columnBarLayout, this, true)
    }

    /**
     * These are resolved lazily on the first bind, so each lookup happens once per view instance.
     */
    private val title: TextView by lazy { findViewById(ResIds.ImageAlpha) }
    private val cover: AsyncImageView by lazy { findViewById(ResIds.MaxLength) }

    fun bindData(item: Item, channel: String?) {
        val tagInfoItem = item.getTagInfoItem()

        // Both tag info and columnAttr must be present; an item missing either gets GONE, so the
        // bar takes no space.
        if (tagInfoItem != null && tagInfoItem.columnAttr != null) {
            title.text = "专栏 · ${tagInfoItem.name}"
            cover.setUrl(tagInfoItem.tagIconUrl, ImageType.LIST_ICON_IMAGE, 0)
            // The listener is replaced on every bind and captures the current tag id and channel,
            // so a reused view never opens a previous item's tag.
            setOnClickListener {
                RouterFacade.requestFromUrlChannel(context, TagJumpUrlBuilder.buildTagJumpUrl(tagInfoItem.id, "9"), channel).navigate()
            }

            // Visibility is only written when it differs from the target value.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        } else {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }

        // This runs even when the bar is hidden; getTagInfoItem is re-read with safe calls, so
        // missing tag info reports null values.
        reportExposureFull("em_item_article", true, true) {
            it.putParam("article_id", item.getTagInfoItem()?.id)
            it.putParam("article_type", "123")
            it.putParam("tag_scene", item.getTagInfoItem()?.tag_scene)
            it.putParam("column_type", item.getTagInfoItem()?.columnContentType)
            it.putParam("is_column_purchased", ItemClassifier.getPurchaseRelation(item))
        }
    }
}
