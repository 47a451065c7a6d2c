/*
 * Renders a fixed separator block in a news detail page. It inflates a static layout once in its
 * constructor and has no data to bind. Only its top margin differs from the DetailItemView
 * defaults, and that value comes from a dimension resource.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.Dimension
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

class DetailSeparatorView : FrameLayout, DetailItemView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        // The fixed id is set before inflating, so every instance carries the same view id and can
        // be looked up by it.
        id = DetailViewIds.v_detail_separator
        LayoutInflater.from(context).inflate(DetailLayoutIds.v_detail_separator, this, true)
    }

    /**
     * The top margin comes from the same separator dimension that DetailTitleView adds when the
     * new detail switch is on.
     */
    override fun getMarginTop(): Int {
        return DimenUtils.getDimenPxInt(ResourceIds.js_news_detail_separator_margin_top)
    }

    @Dimension
    override fun getMarginBottom(): Int = super.getMarginBottom()

    @Dimension
    override fun getMarginLeft(): Int = super.getMarginLeft()

    @Dimension
    override fun getMarginRight(): Int = super.getMarginRight()

    /**
     * Refresh only delegates to the interface default, since the view holds no per-model state to
     * update.
     */
    override fun refresh(model: DetailModel, payloads: Any?) {
        super.refresh(model, payloads)
    }

    // 这个view,没有什么需要setData的地方
    override fun setData(model: DetailModel) {
    }
}
