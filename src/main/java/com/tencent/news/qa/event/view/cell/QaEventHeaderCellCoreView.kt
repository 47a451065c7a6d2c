/*
 * Fills a header card for a hot-question event from an Item: a title and count line, a follow
 * button, an abstract, up to two rank entries, a rotating announcement strip, one related article
 * and a row of participant avatars. bindData is the single entry point and runs one private bind
 * step per section, and each step sets its own views visible or gone. Rebinding the same view with
 * a sparser Item therefore hides sections that an earlier Item showed. Child views are found
 * lazily, after the constructor has inflated the layout. During binding the view registers itself
 * with MyFocusCache, and each of its three focus-cache callbacks is passed to the focus
 * controller's onActionClick.
 */
package com.tencent.news.qa.event.view.cell

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.tencent.news.actionbar.ShareActionController
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.gone
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.visible
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.base.view.NodeTitleAdapter
import com.tencent.news.qa.base.view.QaAnnouncementView
import com.tencent.news.qa.event.EventLayoutIds
import com.tencent.news.qa.event.EventViewIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.fullnews.SchemeTransParams
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.textsize.CustomTextView
import com.tencent.news.thing.controller.HotEventFocusController
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class QaEventHeaderCellCoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MyFocusCache.SubSyncListener, MyFocusCache.FocusInfoListener {
    private val title by lazy {
        findChildView<CustomTextView>(EventViewIds.title, this)?.apply { applyFont() }
    }
    private val qaInfo by lazy { findChildView<TextView>(EventViewIds.qaInfo, this) }
    private val focusBtn by lazy { findChildView<CustomFocusBtn>(ResIds.A4,this) }

    /**
     * The lazy delegate delays reading focusBtn until init wires the click listener, which runs
     * after inflation, so the button lookup finds the inflated child.
     */
    private val focusHandler by lazy {
        HotEventFocusController(context, null, focusBtn)
    }
    private val rank1 by lazy {
        findChildView<TextView>(EventViewIds.rank1, this)
    }
    private val rank2 by lazy {
        findChildView<TextView>(EventViewIds.rank2, this)
    }

    private val marqueeView by lazy {
        findChildView<QaAnnouncementView>(EventViewIds.marqueeView, this)
    }
    private val marqueeAdapter by lazy {
        // One adapter instance is kept across binds; its rotation interval is set only once, when
        // the adapter is first used.
        NodeTitleAdapter().apply { setInterval(5000) }
    }

    private val abstract by lazy {
        findChildView<TextView>(EventViewIds.abstractText, this)
    }

    private val relateArticleArea by lazy {
        findChildView<ViewGroup>(EventViewIds.relateArticleArea, this)
    }
    private val relateArticlePic by lazy {
        findChildView<AsyncImageView>(EventViewIds.relateArticlePic, this)
    }
    private val relateArticleTitle by lazy {
        findChildView<TextView>(EventViewIds.relateArticleTitle, this)
    }

    private val usersGroup by lazy {
        findChildView<Group>(EventViewIds.usersGroup, this)
    }
    private val followUser1 by lazy {
        findChildView<RoundedAsyncImageView>(EventViewIds.followUser1, this)
    }
    private val followUser2 by lazy {
        findChildView<RoundedAsyncImageView>(EventViewIds.followUser2, this)
    }
    private val followUser3 by lazy {
        findChildView<RoundedAsyncImageView>(EventViewIds.followUser3, this)
    }
    private val firstUserName by lazy {
        findChildView<TextView>(EventViewIds.firstUserName, this)
    }
    private val userCount by lazy {
        findChildView<TextView>(EventViewIds.userCount, this)
    }

    init {
        // Inflation has to come first because every lazy child lookup, including those in the skin
        // callback below, searches this view's children.
        inflateView(EventLayoutIds.headerCellCore, this, true)
        ViewUtils.setPaddingAll(this, getDimenPixels(ResourceIds.cellPadding))
        SkinUtil.setViewBackgroundRes(this, ResIdsPrimary.cellBackground)
        focusBtn?.setOnClickListener(focusHandler)
        // The avatar border color is read again on each skin change, so all three avatars follow
        // the current theme.
        SkinHelper.bindSkin(this, object : Skinnable {
            override fun applySkin() {
                super.applySkin()
                val borderColor = ResColors.avatarBorder
                followUser1.setBorderColor(SkinUtil.getContextColor(context, borderColor))
                followUser2.setBorderColor(SkinUtil.getContextColor(context, borderColor))
                followUser3.setBorderColor(SkinUtil.getContextColor(context, borderColor))
            }
        })
    }

    private fun bindAbstract(item: Item) {
        // The abstract view is hidden when briefAbstract is empty, so no blank line is left
        // behind.
        ViewUtils.setTextOrGone(abstract, item.briefAbstract)
        abstract?.applyTextFont()
    }

    private fun bindAnnouncement(item: Item, channel: String) {
        // The list is copied once, and the click handler below indexes into this copy by the
        // clicked position.
        val list = item.nodeContents?.toList()
        if (list.isNullOrEmpty()) {
            // Rotation is paused before the view is hidden, so it does not keep cycling while
            // invisible.
            marqueeView?.pause()
            marqueeView?.gone()
        } else {
            marqueeView?.channel = channel
            marqueeView?.visible()
            marqueeView?.setRootPadding(0, 0)
            marqueeView?.setTextSize(DimenUtils.getDimenSize(ResourceIds.announcementTextSize))
            // The data is set before the adapter is attached, so the strip starts with the new
            // entries.
            marqueeAdapter.setData(list)
            marqueeView?.setAdapter(marqueeAdapter)
            // `it` is the position of the clicked entry; its scheme is opened in the current
            // channel.
            marqueeView?.setOnItemClickListener {
                RouterFacade.requestFromUrlChannel(context, list[it].scheme, channel).start()
            }
        }
    }

    private fun bindFocus(item: Item, channel: String) {
        focusHandler.run {
            // The provider, channel and item are all set before registerSubscriptionListener, so
            // the listener is registered against this Item.
            setDataProvider(ItemClassifier.toHotEvent(item))
            setChannel(channel)
            setFocusItem(item)
            registerSubscriptionListener()
            MyFocusCache.getInstance().addSubListener(this@QaEventHeaderCellCoreView)
            MyFocusCache.getInstance().addFocusInfoListener(this@QaEventHeaderCellCoreView)
        }
        // Looks for a SchemeTransParams extra under "scheme_transparam" on the hosting Activity's
        // intent; when the context is not an Activity or the extra is missing, null is passed.
        ShareActionController(item.hotEvent?.cmsId, context, null).handleFollowScheme((context as? Activity)?.intent?.extras?.getSerializable("scheme_transparam") as? SchemeTransParams)
    }

    private fun bindHeader(item: Item) {
        // Counts are appended only when positive. For example, questionNum = 4 and answer_num = 2
        // gives the label, the 4-question suffix, a space and the 2-answer suffix. With
        // questionNum = 0 and answer_num = 2, the answer suffix follows the bare label directly.
        var qaInfoText = "热问专题"
        if (item.qaInfo.questionNum > 0) {
            qaInfoText = "热问专题 · ${item.qaInfo.questionNum}问题"
        }
        if (item.qaInfo.answer_num > 0) {
            qaInfoText += " ${item.qaInfo.answer_num}回答"
        }
        qaInfo?.text = qaInfoText
        title?.text = item.title
    }

    private fun bindInteractionUsers(item: Item) {
        // The number shown is questions plus answers, not people. For example, 3 questions and 7
        // answers display as 10 people discussing.
        val count = item.qaInfo.questionNum + item.qaInfo.answer_num
        if (count <= 0) {
            usersGroup?.gone()
            return
        }
        userCount?.text = "${count}人正在讨论"
        // The avatar row is shown only when at least three users have joined
        if ((item.joinUser?.size ?: 0) >= 3) {
            usersGroup?.visible()
        } else {
            usersGroup?.gone()
            return
        }

        // The size check above means index 0 exists. A null element still hides the avatar and
        // returns early, so later avatars keep their previous state. An empty nick falls back to a
        // fixed placeholder name.
        item.joinUser?.getOrNull(0)?.let {
            followUser1?.visible()
            SkinUtil.loadImageWithDefault(followUser1, it.head_url, it.head_url, ResIdsPrimary.defaultAvatar)
            firstUserName?.text = if (it.nick.isNullOrEmpty()) "星河网友" else it.nick
        } ?: run {
            followUser1?.gone()
            return
        }

        // Returns before the third avatar when the second entry is null.
        item.joinUser?.getOrNull(1)?.let {
            followUser2?.visible()
            SkinUtil.loadImageWithDefault(followUser2, it.head_url, it.head_url, ResIdsPrimary.defaultAvatar)
        } ?: run {
            followUser2?.gone()
            return
        }

        // The third avatar has no early return because it is the last step.
        item.joinUser?.getOrNull(2)?.let {
            followUser3?.visible()
            SkinUtil.loadImageWithDefault(followUser3, it.head_url, it.head_url, ResIdsPrimary.defaultAvatar)
        } ?: run {
            followUser3?.gone()
        }
    }

    private fun bindRankInfo(item: Item, channel: String) {
        // Ranks without a title or an id are skipped
        val rankList = item.hotEvent?.ranks?.filter { !it.title.isNullOrEmpty() && !it.id.isNullOrEmpty() }
        // With no valid rank both views are hidden. With exactly one, rank2 is hidden by the
        // fallback after its binding block.
        if (rankList.isNullOrEmpty()) {
            rank1?.gone()
            rank2?.gone()
            return
        }

        // The non-empty check above guarantees index 0, so rank1 needs no hide fallback.
        rankList.getOrNull(0)?.let { rank1Info ->
            rank1?.reportExposureOnce("em_hot_entrance", true) { builder -> builder.putParam("rank_id", rank1Info.id) }
            rank1?.visible()
            // A null ranking adds nothing; ranking = 2 turns a title "X" into "X TOP2".
            val rankStr = if (rank1Info.ranking == null) "" else " TOP${rank1Info.ranking}"
            rank1?.text = rank1Info.title + rankStr
            // Both rank entries open the same detail route and differ only in the rank_id they
            // pass.
            rank1?.setOnClickListener {
                RouterFacade.requestFromUrlChannel(context, "/hot/qa/ip/detail", channel)
                    .putString("rank_id", rank1Info.id)
                    .start()
            }
        }

        rankList.getOrNull(1)?.let { rank2Info ->
            rank2?.reportExposureOnce("em_hot_entrance", true) { builder -> builder.putParam("rank_id", rank2Info.id) }
            rank2?.visible()
            val rankStr = if (rank2Info.ranking == null) "" else " TOP${rank2Info.ranking}"
            rank2?.text = rank2Info.title + rankStr
            rank2?.setOnClickListener {
                RouterFacade.requestFromUrlChannel(context, "/hot/qa/ip/detail", channel)
                    .putString("rank_id", rank2Info.id)
                    .start()
            }
        } ?: run {
            rank2?.gone()
        }
    }

    private fun bindRelateArticle(item: Item, channel: String) {
        // Only the first module item is shown; an absent or empty list hides the whole area.
        val relateArticle = item.moduleItemList?.getOrNull(0)
        if (relateArticle == null) {
            relateArticleArea?.gone()
            return
        }
        relateArticleArea?.visible()
        // The article's own report data is attached to a single exposure event for the area.
        relateArticleArea?.reportExposureOnce("em_item_article", true) { it.putParams(relateArticle.getAutoReportData()) }
        relateArticleArea?.setOnClickListener {
            RouterFacade.requestForItemChannel(context, relateArticle, channel)
                .start()
        }
        // The picture is hidden when singleImageUrl is empty, and the load call uses 0 as its
        // default resource.
        ViewUtils.setVisibleOrGone(relateArticlePic, !relateArticle.singleImageUrl.isNullOrEmpty())
        SkinUtil.loadImageWithDefault(relateArticlePic, relateArticle.singleImageUrl, relateArticle.singleImageUrl, 0)
        relateArticleTitle?.text = relateArticle.title
    }

    /**
     * Called whenever the Item changes. Each step touches only its own views, and bindFocus also
     * adds this view to the focus cache listeners on every call.
     */
    fun bindData(item: Item, channel: String) {
        bindHeader(item)
        bindFocus(item, channel)
        bindAbstract(item)
        bindRankInfo(item, channel)
        bindAnnouncement(item, channel)
        bindRelateArticle(item, channel)
        bindInteractionUsers(item)
    }

    /**
     * All three cache callbacks ignore their arguments and only trigger the focus controller's
     * onActionClick.
     */
    override fun refreshMyFocusInfo(focusData: MyFocusData?, isSync: Boolean, cacheKey: String?) {
        focusHandler.onActionClick()
    }

    override fun syncSubItem(item: SubSimpleItem) {
        focusHandler.onActionClick()
    }

    override fun syncSubCount(subscribeItemList: MutableList<SubSimpleItem>?) {
        focusHandler.onActionClick()
    }

}
