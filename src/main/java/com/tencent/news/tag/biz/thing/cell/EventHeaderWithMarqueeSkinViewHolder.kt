/*
 * Binds a marquee event header under a page skin: the skin read from the item's extra data paints
 * the background and mask, while the focus button takes ItemClassifier's skin. Title, event info
 * and focus button are kept GONE.
 */
package com.tencent.news.tag.biz.thing.cell

import android.content.Context
import android.view.View
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class EventHeaderWithMarqueeSkinViewHolder(context: Context) : EventHeaderWithMarqueeViewHolder(context) {
    private var pageSkinRes: PageSkinRes? = null
    fun getSkinPaddingBottom() = DimenUtils.getDimen(ResourceIds.resId068)

    override fun getHeaderViews(): ArrayList<View> = arrayListOf(title, eventInfoView, focusBtn)

    override fun setItemData(item: Item, scrollKey: String?, position: Int) {
        // Null when the extra is absent or is not a PageSkinRes; it is stored before super binds,
        // so any skin hook run during that binding reads this item's value, not one left from a
        // recycled item.
        pageSkinRes = item?.getExtraData("key_page_skin_res") as? PageSkinRes
        applyDimens()
        super.setItemData(item, scrollKey, position)
        // Applied after super, so it wins over any bottom padding the superclass sets.
        ViewUtils.setPaddingBottom(marqueeRoot, DimenUtils.getDimen(ResourceIds.resId120))
    }

    override fun showHeaderViews() {
        ViewUtils.setVisibilityForAll(getHeaderViews(), View.GONE)
        // Clears the top padding that applyDimens set earlier, but only for skinned items.
        if (ItemClassifier.hasPageSkinRes(item)) {
            ViewUtils.setPaddingTop(marqueeRoot, 0)
            ViewUtils.setPaddingTop(backgroundLayout, 0)
        }
    }

    fun applyDimens() {
        ViewUtils.setPaddingTop(backgroundLayout, DimenUtils.getDimensionPixelSize(ResourceIds.resId214))
    }

    /**
     * Sums two parent-relative tops, e.g. a container top of 40 plus a background top of 12 gives
     * 52.
     */
    override fun calcTopOffset(): Int = marqueeHotContainer.top + backgroundLayout.top

    override fun getItemSpacing() = TagResourceIdsA.resId083
    override fun getGapWidth() = DimenUtils.getDimen(ResourceIds.resId120)
    override fun bindFocusButton() {
        super.bindFocusButton()
        focusBtn.applyPageSkin(item?.let { ItemClassifier.getPageSkinRes(it) })
    }

    override fun bindBackgroundImage() {
        ThingCellSkinHelper.applySkin(pageSkinRes, backgroundLayout, mask)
    }

    private val marqueeHotContainer: View by lazy { itemView.findViewById<View>(TagViewIds.tagViewId054) }
}
