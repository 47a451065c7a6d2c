/*
 * A LinearLayout header for a paid column article that inflates its layout and reports an exposure
 * event once, at construction. setData fills the title and cover from the detail's tag info and
 * writes a "total sections, current section" line from the payment column info. It also wires a
 * click that opens the tag detail dialog. The whole view is hidden when the tag has no column
 * attribute, and only the description line is hidden when the count or sequence is missing.
 */
package com.tencent.news.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.basebiz.BaseBizIdsTwo
import com.tencent.news.extension.TextViewHelper
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.tag.api.TagDialogService

/**
 * 付费专栏文章标题
 */
class ColumnArticleTitleView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * These lookups are lazy, so they run on first use in setData, after init has inflated the
     * layout into this view.
     */
    private val title by lazy { findViewById<TextView>(ResIds.cp_detail_column_article_tile) }
    private val desc by lazy { findViewById<TextView>(ResIds.cp_detail_column_article_desc) }
    private val cover by lazy { findViewById<AsyncImageView>(ResIds.cp_detail_column_article_cover) }

    init {
        LayoutInflater.from(context).inflate(
            BaseBizIdsTwo.cp_detail_column_title_v8_mini,
            this,
            true
        )

        // Runs in init, so exposure is reported once per view instance rather than on every
        // setData.
        reportExposureFull("em_item_article", true, true)
    }

    fun setData(channelId: String, detail: SimpleNewsDetail) {
        val tagInfo = detail.tagInfoItem

        // Returns before the click listener is set, so a listener from an earlier call stays
        // attached to the hidden view.
        if (tagInfo?.columnAttr == null) {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
            return
        }

        val name = tagInfo.name
        title.setText(name)
        cover.setUrl(tagInfo.tagIconUrl, ImageType.LIST_ICON_IMAGE, 0)

        // 共 n 节
        val count = tagInfo.columnAttr?.planedDocsCount ?: -1

        // 当前第 n 节
        val paymentColumnInfo = detail.paymentColumnInfo
        val paymentInfo = paymentColumnInfo?.paymentInfo
        // -1 marks a missing value for both the count and the sequence.
        val num = paymentInfo?.articleSequence ?: -1
        // Any missing piece hides only the description. For example, planedDocsCount 10 and
        // articleSequence 3 give "共10节，当前第3节".
        if (paymentColumnInfo == null || paymentInfo == null || count == -1 || num == -1) {
            if (desc != null && desc.visibility != View.GONE) {
                desc.visibility = View.GONE
            }
        } else {
            TextViewHelper.setTextOrHide(
                desc,
                "共" + count + "节，当前第" + num + "节"
            )
        }

        // Captures this call's detail and channelId. The service is looked up at click time, and
        // nothing opens if it is not found.
        val columnArticleItemClick = OnClickListener {
            Services.get(TagDialogService::class.java, "_default_impl_", null)?.showNewsDetailDialog(
                getContext(),
                detail,
                channelId,
                false
            )
        }

        setOnClickListener(columnArticleItemClick)

        // The view is made visible again here because an earlier call may have hidden it.
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }
}
