/*
 * Shows a column card on a news detail page: the column's name, planned document count, icon,
 * price, read count and a finished or unfinished suffix, plus a pay entrance. setData is the entry
 * point; it hides the whole view when the detail has no column attributes, otherwise fills each
 * child and wires two click listeners. Tapping the card opens the column's tag page through the
 * router, while the pay entrance asks a ColumnPayApi service for a pay dialog. Child views are
 * looked up lazily, so the layout inflated in init must already be attached before the first
 * lookup.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.managers.jump.TagJumpUrlBuilder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.VipResIdsC
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.qqlive.module.videoreport.collect.EventCollector

import kotlin.jvm.JvmOverloads

class NewsDetailColumnUnpaidView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Lazy lookups resolve on first use, which is after init has inflated the layout into this
     * view.
     */
    private val container by lazy { findViewById<ConstraintLayout>(ResIds.column_container) }
    private val title by lazy { findViewById<TextView>(ResIds.column_title) }
    private val price by lazy { findViewById<TextView>(ResIds.column_price) }
    private val icon by lazy { findViewById<AsyncImageView>(ResIds.column_icon) }
    private val readNum by lazy { findViewById<TextView>(ResIds.column_read_num) }
    private val readNumText by lazy { findViewById<TextView>(ResIds.column_read_num_text) }
    private val totalNum by lazy { findViewById<TextView>(ResIds.column_total_num) }
    private val entrance by lazy { findViewById<View>(ResIds.column_pay_entrance) }
    private val iconContainer by lazy { findViewById<View?>(ResIds.column_icon_container) }
    private val articleIndexSuffix by lazy { findViewById<TextView>(ResIds.column_article_index_suffix) }

    init {
        // Inflation must run before the exposure calls below, since container is resolved from the
        // inflated children.
        LayoutInflater.from(context).inflate(VipResIdsC.layout_news_detail_column_unpaid, this, true)
        container.reportExposureFull("em_item_article", true, true)
        reportExposureFull("em_cp_pay_panel", false, true)
    }

    private fun configEntrance(item: Item) {
        entrance.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // Service lookup only accepts interface types
            if (!ColumnPayApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // If the service lookup returns null, the tap does nothing beyond the event collector
            // calls.
            Services.get(ColumnPayApi::class.java, "_default_impl_", null)
                ?.showColumnPayDialog(6, context, item)
            EventCollector.getInstance().onViewClicked(view)
        }
        entrance.reportViewClick("em_cp_pay")
    }

    private fun configIcon(tagInfo: TagInfoItem) {
        // A blank icon URL is treated the same as a missing one, so the icon container is hidden.
        val tagIconUrl = tagInfo.tagIconUrl?.ifBlank { null }
        if (tagIconUrl != null) {
            iconContainer?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
            icon.setUrl(tagIconUrl, ImageType.LIST_ICON_IMAGE, 0)
        } else {
            iconContainer?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
        }
    }

    private fun configIndexSuffix(tagInfo: TagInfoItem) {
        // Only an isEnd value of exactly 1 selects the first suffix; null or any other value
        // selects the second.
        articleIndexSuffix.text = if (tagInfo.columnAttr?.isEnd == 1) "节（已完结）" else "节（未完结）"
    }

    private fun configPrice(tagInfo: TagInfoItem) {
        // The local copy resolves the lazy view once for the rest of this method.
        val price = price
        val priceValue = tagInfo.columnAttr?.price
        // Without a price the label is hidden and its text is left untouched.
        if (priceValue == null) {
            if (price?.visibility != View.GONE) {
                price?.visibility = View.GONE
            }
            return
        }

        if (price?.visibility != View.VISIBLE) {
            price?.visibility = View.VISIBLE
        }
        // The stored price is divided by 100 before the unit is appended.
        price.text = "${priceValue.div(100)}钻石"
    }

    private fun configReadCount(detail: SimpleNewsDetail?) {
        // A formatted count of "0" becomes null, so a zero read count hides the number just like a
        // missing one.
        val readCount = StringUtil.formatWithUnit(detail?.paymentColumnInfo?.readCountAll?.toString())?.takeIf { it != "0" }

        readNum.setTextOrHide(readCount)

        // The label beside the count is shown only when the count text is non-empty.
        ViewUtils.setVisible(readNumText, readCount?.isNotEmpty() == true)
    }

    fun setData(pageId: String?, detail: SimpleNewsDetail?) {
        val tagInfo = detail?.tagInfoItem
        // The Item is built with an empty id when the detail is null; it is used only by the pay
        // entrance.
        val item = Item(detail?.id ?: "").apply {
            tagInfoItem = tagInfo
            card = detail?.card
        }
        // Returning here skips all listener setup, so a hidden view keeps whatever listeners an
        // earlier call set.
        if (tagInfo?.columnAttr == null) {
            if (visibility != View.GONE) visibility = View.GONE
            return
        }
        if (visibility != View.VISIBLE) visibility = View.VISIBLE

        title.setTextOrHide(tagInfo.name)
        totalNum.setTextOrHide(tagInfo.columnAttr?.planedDocsCount?.toString())
        configIcon(tagInfo)
        configPrice(tagInfo)
        configReadCount(detail)
        configIndexSuffix(tagInfo)
        configEntrance(item)
        // Each setData call replaces the previous listener, capturing the latest tagInfo and
        // pageId.
        container.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            val url = TagJumpUrlBuilder.buildTagJumpUrl(tagInfo.id, "9")
            RouterFacade.requestFromUrlChannel(context, url, pageId).navigate()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
