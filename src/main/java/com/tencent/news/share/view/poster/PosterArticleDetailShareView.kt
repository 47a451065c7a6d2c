/*
 * Renders the body of an article-detail poster: init tags skin attributes and inflates the layout
 * into this FrameLayout, and the child views are found lazily on first use. setData fills three
 * text views from an Item: the title from ItemDisplayApi's description, the label from the poster
 * author line and the summary from a fallback chain. adaptDensity separately rescales the root,
 * text sizes and heights, and it does not depend on setData having run.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.utils.PosterShareHelper
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.ui.listitem.ItemDisplayApi
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.scaleRoot
import com.tencent.news.utils.view.scaleTextSize

/**
 * 文章详情海报分享view
 */
class PosterArticleDetailShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PosterShareContent {
    init {
        // Skin attributes are tagged from the constructor's attrs before the layout is inflated
        // into this view.
        SkinInternalHelper.setSkinAttrTag(this, context, attrs)
        inflateFromGroup(ShareLayoutIds.poster_detail_share_layout, this, true)
    }

    private val rootLazy: Lazy<View> = lazy {
        this.findViewById(ShareIds.root)
    }
    private val root: View by rootLazy

    private val titleTvLazy: Lazy<TextView> = lazy {
        this.findViewById(ShareIds.title_tv)
    }
    private val titleTv: TextView by titleTvLazy

    private val postInfoContainerLazy: Lazy<View> = lazy {
        this.findViewById(ShareIds.post_info_container)
    }
    private val postInfoContainer: View by postInfoContainerLazy

    private val labelTvLazy: Lazy<TextView> = lazy {
        this.findViewById(ShareIds.label_tv)
    }
    private val labelTv: TextView by labelTvLazy

    private val summaryTvLazy: Lazy<TextView> = lazy {
        this.findViewById(ShareIds.summary_tv)
    }
    private val summaryTv: TextView by summaryTvLazy

    override fun adaptDensity() {
        this.root.scaleRoot()
        this.titleTv.scaleTextSize()
        this.postInfoContainer.scaleHeight()
        this.labelTv.scaleTextSize()
        this.summaryTv.scaleHeight(mark = false)
        this.summaryTv.scaleTextSize()
    }

    override fun setData(abstract: String?, item: Item?) {
        // A null item returns before any view is touched, so the abstract argument is ignored and
        // any earlier text stays.
        if (item == null) {
            return
        }
        val itemDisplayApi = Services.call(ItemDisplayApi::class.java)
        (itemDisplayApi.getDescription(item)).also { ViewUtils.setTextValue(titleTv, it) }
        setArticleLabel(item)
        setArticleSummary(abstract, item)
    }

    private fun setArticleLabel(item: Item) {
        ViewUtils.setTextValue(this.labelTv, PosterShareHelper.getPosterAuthorLine(item))
    }

    private fun setArticleSummary(summary: String?, item: Item) {
        // Only null falls through each ?:, so with briefAbstract null, getAbstract() "A" and
        // summary "B" the text is "A", while an empty briefAbstract is kept and blocks both
        // fallbacks.
        val briefAbstract = item.briefAbstract ?: item.getAbstract()
        val realSummary = briefAbstract ?: summary
        // Null and empty both count as missing, so a blank-but-present field from an earlier
        // source still blocks the later fallbacks.
        // 如果没有摘要不显示
        ViewUtils.setTextOrGone(this.summaryTv, realSummary)
    }
}
