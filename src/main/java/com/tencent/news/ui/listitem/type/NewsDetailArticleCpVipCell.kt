/*
 * Binds the CP VIP block on an article detail page: previous and next related-article rows, an
 * author portrait, and a count of the author's member articles. bindDetailItem drives everything:
 * it binds the portrait, fills the prev/next rows from userVipRelateList, starts a reminder fetch
 * whose callback writes the count, and sets up the contents entry. The related rows and the
 * contents entry are shown only when CpVipManager.needsVipAccess reports true for the detail.
 * Clicks go through companion helpers that wrap each navigation between EventCollector before and
 * after calls, so click reporting brackets the jump.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.reportElement
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.helper.setSecondaryColorByEmpty
import com.tencent.news.helper.setTextColorByEmpty
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.UserVipRelateList
import com.tencent.news.net.RightReminderData
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.ui.listitem.helper.CpDetailNavigator
import com.tencent.news.ui.view.GuestInfoHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.bindItemPortrait
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsC
import com.tencent.news.vip.VipResIdsD
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 正文CVIP栏目
 * - 上一篇/下一篇
 * - CP会员文章数
 */
open class NewsDetailArticleCpVipCell(context: Context) : NewsDetailListViewItem(context) {

    /**
     * Nullable because findViewById may return null; every use below goes through safe calls.
     */
    var relatedItemsGroup: ViewGroup? = null
    var cpContentsGroup: ViewGroup? = null

    // 上一篇
    var prevItemGroup: ViewGroup? = null

    // 上一篇
    var prevLabel: TextView? = null
    var prevTitle: TextView? = null
    var prevArrow: IconFontView? = null

    // 下一篇
    var nextItemGroup: ViewGroup? = null

    // 下一篇
    var nextLabel: TextView? = null
    var nextTitle: TextView? = null
    var nextArrow: IconFontView? = null

    // CP文章数
    lateinit var portraitView: PortraitView
    /**
     * Assigned in init and then used without null checks by bindDetailItem and
     * updateCpArticleCount.
     */
    lateinit var cpArticleCountText: TextView

    init {
        prevItemGroup = container.findViewById(VipResIdsB.prevArticleLayout)
        prevLabel = container.findViewById(VipResIdsB.prevArticleLabel)
        prevArrow = container.findViewById(VipResIdsB.prevArticleArrow)
        prevTitle = container.findViewById(VipResIdsB.prevArticleTitle)

        nextItemGroup = container.findViewById(VipResIdsB.nextArticleLayout)
        nextLabel = container.findViewById(VipResIdsB.nextArticleLabel)
        nextArrow = container.findViewById(VipResIdsB.nextArticleArrow)
        nextTitle = container.findViewById(VipResIdsB.nextArticleTitle)

        portraitView = container.findViewById(VipResIdsB.cpPortrait)
        cpArticleCountText = container.findViewById(VipResIdsB.cpArticleCount)
        relatedItemsGroup = container.findViewById(VipResIdsB.relatedArticlesLayout)
        cpContentsGroup = container.findViewById(VipResIdsB.cpContentsLayout)
    }

    override fun getLayoutId(): Int = VipResIdsC.cpVipCellLayout

    /**
     * The portrait is bound only for a non-null item, but the three later steps also run on null
     * so each can hide or reset its own views.
     */
    override fun bindDetailItem(item: NewsDetailItem?) {
        super.bindDetailItem(item)
        item?.let {
            bindItemPortrait(it, it.mSimpleNewsDetail, portraitView)
        }
        bindRelatedItems(item)
        loadRightReminder(item)
        setupCpContents(item)
    }

    fun setupCpContents(item: NewsDetailItem?) {
        // A null item passes a null detail here, and that result alone decides visibility.
        val show = CpVipManager.needsVipAccess(item?.mSimpleNewsDetail)
        ViewUtils.setVisibleOrGone(cpContentsGroup, show)
        // The listener is attached even when the group is hidden, and it captures this bind's
        // item.
        cpContentsGroup?.setOnClickListener { onCpContentsClick(item, this, it) }
        cpContentsGroup.reportElement("em_cp_contents_all")
    }

    fun loadRightReminder(item: NewsDetailItem?) {
        item ?: return
        val author = GuestInfoHelper.getGuestInfo(item, item.mSimpleNewsDetail)
        // The author's suid is preferred over the item's. If both are null, the fetch receives an
        // empty string.
        val suid = author?.suid ?: item.suid
        CpVipManager.fetchRightReminder(
            suid.orEmpty(), false,
            { data -> updateCpArticleCount(data) }
        )
    }

    fun bindRelatedItems(item: NewsDetailItem?) {
        val vipRelateList = item?.mSimpleNewsDetail?.userVipRelateList
        // Both conditions must hold. For example, a present relate list with needsVipAccess false
        // still hides the group, yet the rows below are still filled.
        val show = CpVipManager.needsVipAccess(item?.mSimpleNewsDetail) && vipRelateList != null

        // Visibility is set before the early returns, so a null item or detail still hides the
        // group.
        ViewUtils.setVisibleOrGone(relatedItemsGroup, show)
        if (item == null || item.mSimpleNewsDetail == null) return
        if (vipRelateList == null) return

        val prevItem = vipRelateList.prevItem
        // A missing previous item is passed as an empty title, which makes setPrevItemTitle show
        // the "no previous" label, the placeholder title and no arrow.
        setPrevItemTitle(if (prevItem != null) prevItem.title else "")
        // A click target and an exposure report are set only when a title object exists. An empty
        // but non-null title still gets both.
        if (prevItem != null && null != prevItem.title) {
            prevItemGroup?.setOnClickListener { onPrevItemClick(this, prevItem, it) }
            reportItemView(prevItemGroup, item.mSimpleNewsDetail, prevItem)
        } else {
            // Clearing the listener keeps a handler from an earlier bind from opening a stale
            // article.
            prevItemGroup?.setOnClickListener(null)
        }

        val nextItem = vipRelateList.nextItem
        setNextItemTitle(if (nextItem != null) nextItem.title else "")
        if (nextItem != null && null != nextItem.title) {
            nextItemGroup?.setOnClickListener { onNextItemClick(this, nextItem, it) }
            reportItemView(nextItemGroup, item.mSimpleNewsDetail, nextItem)
        } else {
            nextItemGroup?.setOnClickListener(null)
        }
    }

    fun reportItemView(view: View?, simpleNewsDetail: SimpleNewsDetail?, item: UserVipRelateList.UserVipItem?) {
        // Payment and membership flags are sent as 1 or 0. Missing id or type fields are sent as
        // empty strings.
        val params = hashMapOf<String, Any>(
            "article_pay_status" to if (CpVipManager.isPaymentRequired(simpleNewsDetail?.paymentInfo)) 1 else 0,
            "is_cp_member" to if (CpVipManager.isPaidArticle(simpleNewsDetail)) 1 else 0,
            "article_id" to (item?.id ?: ""),
            "article_type" to (item?.articleType ?: "")
        )

        // The exposure for this view is reported once with these params.
        view.reportExposureOnce("em_item_article") {
            it.putParams(params)
        }
    }

    fun setNextItemTitle(title: String?) {
        nextLabel?.let {
            // A null or empty title selects the "no next" label, the placeholder title and a
            // hidden arrow. Any other title shows the "next" label, the title and the arrow.
            it.text = if (!TextUtils.isEmpty(title)) it.context.getString(VipResIdsD.nextArticle)
                else it.context.getString(VipResIdsD.noNextArticle)
            setSecondaryColorByEmpty(it, title)
        }
        nextTitle?.let {
            it.text = if (!TextUtils.isEmpty(title)) title else it.context.getString(VipResIdsD.nextArticleEmptyTitle)
            setTextColorByEmpty(it, title)
        }
        nextArrow?.let {
            it.visibility = if (!TextUtils.isEmpty(title)) View.VISIBLE else View.GONE
        }
    }

    fun setPrevItemTitle(title: String?) {
        prevLabel?.let {
            // Same three-way switch as setNextItemTitle, using the previous-article strings.
            it.text = if (title != null && !TextUtils.isEmpty(title))
                it.context.getString(VipResIdsD.prevArticle) else it.context.getString(VipResIdsD.noPrevArticle)
            setSecondaryColorByEmpty(it, title)
        }
        prevTitle?.let {
            it.text = if (title != null && !TextUtils.isEmpty(title)) title else it.context.getString(VipResIdsD.prevArticleEmptyTitle)
            setTextColorByEmpty(it, title)
        }
        prevArrow?.let {
            it.visibility = if (title != null && !TextUtils.isEmpty(title)) View.VISIBLE else View.GONE
        }
    }

    fun updateCpArticleCount(data: RightReminderData?) {
        val cpArticleCount = data?.cpArticleCount
        // The count is converted to text and substituted into the count format resource.
        cpArticleCountText.text = String.format(
            context.getString(VipResIdsD.cpArticleCountFormat, cpArticleCount.toString())
        )
    }

    companion object {
        fun onNextItemClick(cell: NewsDetailArticleCpVipCell, item: UserVipRelateList.UserVipItem, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The related item's id is the route target, and a null id becomes an empty string.
            RouterFacade.buildRequest(cell.context, item.id ?: "", "").open()
            EventCollector.getInstance().onViewClicked(view)
        }

        fun onPrevItemClick(cell: NewsDetailArticleCpVipCell, item: UserVipRelateList.UserVipItem, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // Same as onNextItemClick, using the previous item's id.
            RouterFacade.buildRequest(cell.context, item.id ?: "", "").open()
            EventCollector.getInstance().onViewClicked(view)
        }

        fun onCpContentsClick(
            item: NewsDetailItem?,
            cell: NewsDetailArticleCpVipCell,
            view: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // Opens the CP detail from this article's item, which may be null.
            CpDetailNavigator.openCpDetailFromNewsDetail(item, cell.context)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
