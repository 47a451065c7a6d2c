/*
 * Builds a list cell on a RelativeLayout that inflates its own child layout at construction and
 * forwards item data to four children: an image, a top-left label, a bottom-right corner label and
 * a bottom-left corner label. Each child view and binder is looked up lazily by id, so nothing is
 * resolved until a setter first runs, after init has inflated the layout. The bottom-right label
 * is bound for every item, while the bottom-left binder gets the item only when
 * ItemClassifier.isParent517NotFake accepts it.
 */
package com.tencent.news.framework.list.cell

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.inflateView
import com.tencent.news.framework.list.cell.behavior.CornerLabelBehavior
import com.tencent.news.framework.list.cell.view.MixedImageView
import com.tencent.news.framework.list.cell.view.MixedLeftTopLabel
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResIds
import com.tencent.news.ui.cornerlabel.common.CollectionCornerLabel
import com.tencent.news.ui.cornerlabel.common.CommonCornerLabel
import com.tencent.news.ui.cornerlabel.common.CornerLabelBinder

class DoubleRowSmallTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val leftTopLabel by lazy { findViewById<MixedLeftTopLabel>(ResIds.leftTopLabel) }

    private val singleImage by lazy { findViewById<MixedImageView>(NewsListResourceIds.mixedImage) }

    private val rightBottomLabel by lazy { findViewById<CommonCornerLabel>(ResIds.rightBottomLabel) }
    /**
     * Built on first use, which also triggers the lazy lookup of rightBottomLabel.
     */
    private val rightBottomBehavior by lazy { CornerLabelBehavior(rightBottomLabel) }

    private val leftBottomLabel by lazy { findViewById<CommonCornerLabel>(NewsListResourceIds.leftBottomLabel) }
    /**
     * The bottom-left binder is given a single label type, CollectionCornerLabel.
     */
    private val leftBottomBehavior by lazy { CornerLabelBinder(leftBottomLabel, arrayOf(CollectionCornerLabel())) }

    init {
        // Children are attached directly to this layout, and this must happen here because every
        // lazy findViewById above depends on these views existing.
        inflateView(ListResourceIds.doubleRowSmallTopView, context, this, true)
    }

    fun appImageUIConfig(config: CellConfig?) {
        singleImage.applyUIConfig(config)
    }

    fun setImage(item: Item?, imageUrl: String?) {
        singleImage.setData(item, imageUrl)
    }

    fun setLeftTopLabel(item: Item?, labelTitle: String?) {
        leftTopLabel.setItem(item, labelTitle)

        // The label's left-top margin switches between two dimensions depending on whether
        // hasParentPicShowType517 holds for the item.
        val paddingStartEnd = if (ItemClassifier.hasParentPicShowType517(item)) ResDimens.specialLeftTopMargin else ResDimens.defaultLeftTopMargin
        leftTopLabel.liveLeftTopMargin = paddingStartEnd
    }

    fun setRightBottomLabel(item: Item?) {
        rightBottomBehavior.bind(item)

        // Any item rejected by isParent517NotFake reaches the bottom-left binder as null, while
        // the bottom-right label above was still bound with the real item.
        val item517 = if (ItemClassifier.isParent517NotFake(item)) {
            item
        } else {
            null
        }
        leftBottomBehavior.setData(item517)
    }
}
