/*
 * Fills a header for a related-news page: the constructor inflates a fixed layout into this
 * FrameLayout and keeps its root and title views. setData then marks the item, colours the title
 * text and sets it to what ItemTextBehavior builds from the page id and item. Finally it passes
 * the same item and page id to a RelateDetailOmView that is looked up in the inflated layout.
 */
package com.tencent.news.subpage

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior
import com.tencent.news.utils.view.ViewUtils

class RelateNewsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Looked up on first use, which only happens inside setData, after init has already inflated
     * the layout.
     */
    private val omView by lazy {
        findViewById<RelateDetailOmView>(DetailViewIds.detailViewId94)
    }

    private lateinit var rootLayout: ViewGroup
    private lateinit var titleView: TextView
    private lateinit var titleBehavior: ItemTextBehavior

    init {
        titleBehavior = ItemTextBehavior()
        // layoutResId is only a getter with no backing field, so reading it here, before its
        // declaration, still returns the id; inflation must come before the findViewById calls
        // below.
        inflate(context, layoutResId, this)
        rootLayout = findViewById(DetailViewIds.detailViewId98)
        titleView = findViewById(DetailViewIds.detailViewId99)
    }

    private val layoutResId: Int
        get() = DetailLayoutIds.detailLayoutId14


    private fun setupRelateDetailOmView(item: Item, omPageId: String) {
        omView.setData(item, omPageId)
    }

    fun setData(item: Item, omPageId: String) {
        // Set on the item before buildTitle runs, so the title build can already see this flag.
        item.setSigValue("up_label_left_margin_zero")
        SkinHelper.setTextColorRes(titleView, AttrRes2.attrGroup4Sub6)
        ViewUtils.setTextValue(titleView, titleBehavior.buildTitle(omPageId, item))
        setupRelateDetailOmView(item, omPageId)
    }
}
