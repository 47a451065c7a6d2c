/*
 * Shows a news detail page's spoiler tip by inflating a layout into this LinearLayout and writing
 * the detail model's spoiler_text extra property into its text view. The view binds to SkinHelper
 * while attached to a window and unbinds when detached. refresh and setData both lead to the same
 * visibility and text update.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.utils.view.ViewUtils

/**
 * 新闻详情页 - 剧透提示
 */
class SpoilerTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DetailItemView, Skinnable {

    /**
     * Inflation runs at construction and attaches the layout to this view, so the lazy lookup
     * below finds the tips text view on first use.
     */
    init {
        LayoutInflater.from(context).inflate(DetailLayoutIds.spoilerTipsLayout, this, true)
    }

    /**
     * Resolved once on first access and cached, so later setData calls reuse the same TextView.
     */
    private val textView: TextView by lazy { findViewById<TextView>(ResIds.tipsText) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Bound with itself as the skinnable target, paired with the unbind in
        // onDetachedFromWindow so binding lasts only while attached.
        SkinHelper.bindSkin(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinHelper.unbindSkin(this)
    }

    /**
     * The repository argument is ignored; only the model drives the update.
     */
    override fun refresh(detailModel: DetailModel, newsDetailRepository: Any?) {
        setData(detailModel)
    }

    override fun getMarginTop(): Int = getDimenPixels(ResourceIds.detailMarginTop)

    override fun getMarginBottom(): Int = getDimenPixels(ResourceIds.detailMarginBottom)

    override fun setData(detailModel: DetailModel) {
        val newsDetail = detailModel.simpleNews
        // A missing extraProperty map also yields null text, which takes the hide path.
        val text = newsDetail.extraProperty?.get("spoiler_text")
        // A null or blank spoiler_text hides the view and returns before any text is set. Later
        // calls that do have text make the view visible again.
        if (text.isNullOrBlank()) {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
            return
        }
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        ViewUtils.setTextValue(textView, text)
    }

}
