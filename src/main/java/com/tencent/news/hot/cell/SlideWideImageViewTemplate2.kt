/*
 * Adds left and right quote views to SlideWideImageViewTemplate and shows or hides them for each
 * bound item. After the parent binds an item, setItemData sets the left quote, the view found by
 * hot_left_quote_mask, and the right quote from the item's hotSpotTemplate hasQuote flag, read
 * through isTrue. Density adaptation scales these views after the parent's own scaling, and the
 * subtitle is passed through unchanged.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.news.extension.isTrue
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.utils.view.scaleTextSize

/**
 * 爆文宽图卡片， 带有双引号的
 */
class SlideWideImageViewTemplate2 : SlideWideImageViewTemplate {

    /**
     * Found lazily on first access and then cached; if the layout lacks the id it stays null and
     * the ?.let calls below skip it.
     */
    private val spaceView: View? by lazy { findViewById<View>(ResIds.hot_left_quote_mask) }

    private val leftQuote: TextView? by lazy { findViewById<TextView>(HotViewIds.viewId28) }
    private val rightQuote: TextView? by lazy { findViewById<TextView>(HotViewIds.viewId29) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun getLayoutId(): Int {
        return HotLayoutIds.layoutId06
    }

    override fun createTitleBehavior(): TitleTextBehavior {
        return HotSpotTitleBehavior(ResourceIds.resId164)
    }

    /**
     * The parent binds first, then the quote toggling sets visibility; each branch assigns a
     * definite state, so nothing from an earlier binding of this view is left behind.
     */
    override fun setItemData(item: Item?, position: String?) {
        super.setItemData(item, position)
        //左引号控制
        setLeftQuote(item)

        //右引号控制
        setRightQuote(item)
    }

    //左引号控制
    private fun setLeftQuote(item: Item?) {
        if (item?.hotSpotTemplate?.hasQuote().isTrue()) {
            // Visibility is assigned only when it differs, which avoids a redundant set.
            spaceView?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
            // The font is applied only in the shown branch, just before the quote becomes visible.
            leftQuote.applyFont()
            leftQuote?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        } else {
            spaceView?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
            leftQuote?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
        }
    }

    //右引号控制
    private fun setRightQuote(item: Item?) {
        if (item?.hotSpotTemplate?.hasQuote().isTrue()) {
            rightQuote.applyFont()
            rightQuote?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        } else {
            rightQuote?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
        }
    }

    /**
     * After the parent's adaptation, the mask height is scaled from a dimension resource, and both
     * quotes have their text size scaled with mark = false and are then normalized.
     */
    override fun adaptDensityNoScale() {
        super.adaptDensityNoScale()
        spaceView.scaleHeight(ResourceIds.resId070)
        leftQuote.scaleTextSize(mark = false)
        leftQuote.normalizeSize()
        rightQuote.scaleTextSize(mark = false)
        rightQuote.normalizeSize()
    }

    /**
     * Returns the subtitle exactly as given, whereas Template5 strips its newlines.
     */
    override fun getSubTitle(subTitle: String?): CharSequence? {
        return subTitle
    }
}
