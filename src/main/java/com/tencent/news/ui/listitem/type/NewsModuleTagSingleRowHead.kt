/*
 * Renders a single-row tag module header inside a list item. setItemData first stores the item,
 * channel and position on the base item, and then binds the ETTModuleHeader with a TagHeaderData.
 * That TagHeaderData reads those stored fields at the time each getter is called, so the fields
 * must be set before bindData runs. Each tag view the header passes back gets a click listener
 * built from that item's tag info. A DislikeBehavior, created once during construction, supplies
 * the header's dislike button and the operator handler, and it is rebound to the current item on
 * every setItemData.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.newslist.behavior.DislikeBehavior
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.tag.view.header.ETTModuleHeader
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils

class NewsModuleTagSingleRowHead(context: Context) : ModuleHeaderItem(context) {
    private val header: ETTModuleHeader = container.findViewById(ResIds.module_header)

    private var behavior2: DislikeBehavior? = null

    /**
     * Built on first use and then kept, because its getters read this head's fields on demand, so
     * one instance serves every rebind.
     */
    private val headerData: Lazy<TagHeaderData> = lazy { TagHeaderData(this) }
    private val tagHeaderData: TagHeaderData get() = headerData.value

    init {
        initBehavior()
    }

    override fun getLayoutId(): Int =
        NewsListResourceIds.item_news_module_tag_single_row_head

    override fun setItemData(
        item: Item?,
        channelId: String?,
        position: Int
    ) {
        this.item = item
        this.channelId = channelId
        this.position = position
        // The lambda's item parameter shadows the property: the click is bound for whichever item
        // the header hands back with each view.
        header.bindData(tagHeaderData) { item, view -> item.bindTagClick(view) }
        behavior2?.bindItem(this.item, channelId)
    }

    private fun initBehavior() {
        behavior2 = object : DislikeBehavior() {
            // The dislike button is only offered when it is visible; its touch area is enlarged first.
            override fun getItemView(): View? = header.dislikeBtn.let { view ->
                if (view.visibility == View.GONE) null else
                    view.apply { TouchAreaUtils.expandTouchAreasUniform(DimenUtils.getDimensionPixel(ResourceIds.dislike_touch_expand), view) }
            }
            override fun getFooterView(): View? = null
            override fun getActionCallback(): ListItemHost? = operatorHandler
        }.also { it.bindClickListener() }

    }

    private fun Item.bindTagClick(view: View) {
        // Each bind installs a fresh TagFocusController, built from the tag info of that item and
        // the tapped view.
        view.setOnClickListener(TagFocusController(context, getTagInfoItem(), view))
    }
}
