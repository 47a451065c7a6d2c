/*
 * Timeline event header that paints its abstract background, top mask and focus button from the
 * item's page skin, and shifts the background's top padding as header views hide or show.
 */
package com.tencent.news.tag.biz.thing.cell

import android.view.View
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 带配置颜色的头图
 */
class EventHeaderWithTimelineSkinViewHolder(view: View) : EventHeaderWithTimelineViewHolder(view) {

    private var pageSkinRes: PageSkinRes? = null

    override fun bindItem(headerItem: ThingVideoHeaderItem?) {
        // Captured before super.bindItem, so any skin hook run during that binding sees this
        // item's skin.
        pageSkinRes = ItemClassifier.getPageSkinRes(headerItem?.item)
        super.bindItem(headerItem)
    }

    override fun bindMaskBackground() {
        ThingCellSkinHelper.applySkin(pageSkinRes, abstractBg, maskTop)
    }

    override fun bindFocus() {
        super.bindFocus()
        // Requires data to be a ThingVideoHeaderItem, or the cast throws.
        focusBtn.applyPageSkin(ItemClassifier.getPageSkinRes((data as ThingVideoHeaderItem).item))
    }

    private val abstractBg: View by lazy { view.findViewById<View>(TagViewIds.tagViewId001) }

    override fun hideHeaderViews() {
        ViewUtils.setVisibilityForAll(getHeaderViews(), View.GONE)
        // Hidden headers use resId096 top padding; showHeaderViews restores resId285.
        ViewUtils.setPaddingTop(abstractBg, DimenUtils.getDimensionPixelSize(ResourceIds.resId096))
    }

    override fun showHeaderViews() {
        super.showHeaderViews()
        ViewUtils.setPaddingTop(abstractBg, DimenUtils.getDimensionPixelSize(ResourceIds.resId285))
    }

    override fun getHeaderViews(): ArrayList<View> {
        return arrayListOf(title, eventInfoView, focusBtn)
    }

    override fun bind(holder: ListItemHolder) {
        // Routes through bindItem so the skin is captured; any other holder type throws on the
        // cast.
        bindItem(holder as ThingVideoHeaderItem)
    }
}
