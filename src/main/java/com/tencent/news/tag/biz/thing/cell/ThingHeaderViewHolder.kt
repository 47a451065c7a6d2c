/*
 * Extends the event header holder so it reads a page skin from the bound item's extra data, keeps
 * it, and then recolours the abstract background and the mask through ThingCellSkinHelper. Its
 * header views are the title, the abstract and the focus bar. Hiding and showing them also removes
 * and restores the top padding of the abstract background.
 */
package com.tencent.news.tag.biz.thing.cell

import android.view.View
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.res.ResourceIds

class ThingHeaderViewHolder(view: View) : EventHeaderWithAbstractViewHolder(view) {

    /**
     * This is the skin from the last bind; it stays null when the item has none, so applySkin
     * falls back to its default colours.
     */
    var pageSkinRes: PageSkinRes? = null

    override fun onBindFinished(e: ListItemHolder?) {
        bindHeaderItem(e as ThingHeaderItem?)
    }

    override fun bindFocus() {
        super.bindFocus()
        // This needs the current data to be a ThingHeaderItem, or the cast throws. The skin here
        // comes from ItemClassifier, not from the extra-data key.
        focus.applyPageSkin(ItemClassifier.getPageSkinRes((currentData as ThingHeaderItem).item))
    }

    fun applySkinColors() {
        ThingCellSkinHelper.applySkin(pageSkinRes, abstractBg, mask)
    }

    override fun getHeaderViews(): ArrayList<View> {
        return ArrayList<View>().apply {
            add(title)
            add(`abstract`)
            add(focus)
        }
    }

    override fun hideHeaderViews() {
        // Hides title, subtitle and bar together and removes the top padding that showHeaderViews
        // adds.
        ViewUtils.setVisibilityForAll(getHeaderViews(), View.GONE)
        val container = abstractBg
        ViewUtils.setPaddingTop(container, 0)
    }

    override fun showHeaderViews() {
        super.showHeaderViews()
        // This padding is the same item spacing that hideHeaderViews sets back to 0.
        ViewUtils.setPaddingTop(abstractBg, DimenUtils.getDimenPxInt(ResourceIds.itemSpacing))
    }

    override fun bindHeaderItem(f: ThingHeaderItem?) {
        val skinRes: PageSkinRes? = f?.item?.getExtraData("key_page_skin_res") as? PageSkinRes
        // The skin is stored before the base binding, and colours are applied last, so they are
        // set after the base binding has run.
        pageSkinRes = skinRes
        super.bindHeaderItem(f)
        applySkinColors()
    }
}
