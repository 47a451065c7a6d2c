/*
 * Shows the column a detail page's news belongs to, at the top of the page. setData reads tag info
 * from the model's simpleNews. With column attributes present, it shows the name and icon and
 * opens the tag dialog on tap; otherwise the bar hides. It then registers exposure reporting. The
 * purchase-status parameter comes from getColumnPurchaseRelation, which combines the column pay
 * service's purchase lookup with whether the news card belongs to the current user.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.ArticlePaymentStatus
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.tag.api.TagDialogService
import com.tencent.news.vip.api.interfaces.ColumnPayApi

/**
 * 详情页顶部-专栏
 */
class ColumnTopBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    /**
     * The layout must be inflated into this view before the lazy title and cover lookups run.
     */
    init {
        LayoutInflater.from(context).inflate(DetailLayoutIds.columnTopBarLayout, this, true)
    }

    private val title: TextView by lazy { findViewById(ResIds.ImageAlpha) }
    private val cover: AsyncImageView by lazy { findViewById(ResIds.MaxLength) }

    /**
     * 获取当前用户在该专栏下的状态
     */
    private fun getColumnPurchaseRelation(tagId: String?, card: GuestInfo?): Int {
        require(ColumnPayApi::class.java.isInterface) { "receiver must be interface" }
        // If no implementation is registered, the service is null and hasPay falls back to false,
        // so the result depends only on authorship.
        val paySer: ColumnPayApi? = Services.get(ColumnPayApi::class.java, "_default_impl_", null)
        val hasPay = paySer?.isPurchased(tagId) ?: false
        val isAuthor =GuestInfoUtils.isCurrentUserCompat(card)

        // Purchase is checked first, so a paying author reports PAID. An author who has not paid
        // gets AUTHOR, and anyone else gets UNPAID.
        return when {
            hasPay -> ArticlePaymentStatus.PAID.type
            isAuthor -> ArticlePaymentStatus.AUTHOR.type
            else -> ArticlePaymentStatus.UNPAID.type
        }
    }

    fun setData(f: DetailModel) {
        val tagInfoItem = f.simpleNews.tagInfoItem

        if (tagInfoItem != null && tagInfoItem.columnAttr != null) {
            title.text = "所属专栏 · ${tagInfoItem.name}"
            cover.setUrl(tagInfoItem.tagIconUrl, ImageType.LIST_ICON_IMAGE, 0)
            // The dialog service is looked up at click time; if none is registered, the tap does
            // nothing. A missing channel is passed as an empty string.
            setOnClickListener {
                require(TagDialogService::class.java.isInterface) { "receiver must be interface" }
                Services.get(TagDialogService::class.java, "_default_impl_", null)?.showNewsDetailDialog(context, f.simpleNews, f.newsChannel ?: "", false)
            }

            // Visibility is only assigned when it actually changes.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        } else {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }

        // Exposure is registered whether the bar ended up shown or hidden. The purchase relation
        // is computed inside the parameter block, from the tag id and the news card.
        val card = f.simpleNews.card
        this.reportExposureFull("em_item_article", true, true) {
            it.putParam("article_id", tagInfoItem.id)
            it.putParam("article_type", "123")
            it.putParam("tag_scene", tagInfoItem.tag_scene)
            it.putParam("column_type", tagInfoItem.columnContentType)
            it.putParam("is_column_purchased", getColumnPurchaseRelation(tagInfoItem.id, card))
        }
    }
}
