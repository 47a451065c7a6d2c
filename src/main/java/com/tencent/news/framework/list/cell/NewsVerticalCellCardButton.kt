/*
 * Extends VerticalCellHolder into a card cell with its own layout, a description text and a
 * new-mark image. Construction sets the label image size, initViewStyle scales the description
 * text, and refreshContent fills the description from the item's abstract and toggles the new-mark
 * image by isNewMarkPending.
 */
package com.tencent.news.framework.list.cell

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.biz.default_listitems.ListItemDimens
import com.tencent.news.biz.default_listitems.ListItemLayouts
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.type.VerticalCellHolder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleTextSize

class NewsVerticalCellCardButton(context: Context) : VerticalCellHolder(context) {

    init {
        this.labelImageSize = DimenUtils.getDimenPixelSize(ListItemDimens.cardLabelImageSize)
    }

    override fun initViewStyle() {
        super.initViewStyle()
        buttonDesc.scaleTextSize(1f, true)
    }

    /**
     * super runs first so that cellItem and the base content are current before the description
     * and mark are set.
     */
    override fun refreshContent() {
        super.refreshContent()
        buttonDesc.text = cellItem.getAbstract()
        ViewUtils.setVisibleOrGone(newImage, isNewMarkPending)
    }

    /**
     * Looked up on first use, so itemView must already hold the inflated layout.
     */
    protected val buttonDesc by lazy {
        itemView.findViewById<TextView>(ResIds.buttonDesc)
    }

    protected val newImage: ImageView by lazy {
        itemView.findViewById<ImageView>(ResIds.newImage)
    }

    /**
     * Always false, so this cell does not handle its own clicks.
     */
    override fun isClickEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return ListItemLayouts.newsVerticalCellCardButton
    }

    override fun getSkinType(): Int {
        return 0
    }
}
