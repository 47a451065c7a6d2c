/*
 * Renders a pay-wall panel for paid articles and paid columns. A caller binds it through setData
 * with a guest and an item. setData runs a fixed series of update steps that set texts and
 * visibilities from the current scene. Some values, such as membership prices and the intro text,
 * arrive later through CpVipManager.fetchRightReminder callbacks. A price reply that arrives while
 * the view is detached is stored and replayed on the next attach, and boundItem lets late replies
 * for an earlier item be dropped.
 */
package com.tencent.news.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.net.Introduction
import com.tencent.news.net.RightReminderData
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.setTextColorRes
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.utils.view.scaleTranslation
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.news.utils.view.scaleAllViews
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.bindGuestPortrait
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsC
import com.tencent.news.vip.VipStyleableIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.isTrueAny
import com.tencent.news.ui.listitem.helper.CpDetailNavigator
import com.tencent.news.data.ItemClassifier
import com.tencent.news.managers.jump.TagJumpUrlBuilder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.pay.helper.RightsReminderPayHelper
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.math.abs

/**
 * The view stays hidden until setData binds a guest and an item. How each child is laid out
 * depends on scene, which is read from the XML attribute or set by the caller before binding.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class CpVipViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    companion object {
        private const val TAG = "CpVipViewV2"
    }

    /**
     * 容器背景
     */
    val topBg : View by lazy { findViewById(VipResIdsB.top_bg) }
    /**
     * Shown only outside the InDetail scene, together with middleBg and bottomLine; see
     * updateTitle.
     */
    private val topLine : Space by lazy { findViewById(VipResIdsB.top_line) }

    /**
     * 中间内容背景
     */
    val middleBg : View by lazy { findViewById(VipResIdsB.middle_bg) }

    val bottomBg : View by lazy { findViewById(VipResIdsB.bottom_bg) }
    private val bottomLine : Space by lazy { findViewById(VipResIdsB.bottom_line) }

    /**
     * 返回按钮
     */
    val backView : View by lazy { findViewById(ResIds.back_view) }

    /**
     * 标题
     */
    private val title : TextView by lazy { findViewById(ResIds.title) }

    /**
     * 图标和简介的背景
     */
    val blur : View by lazy { findViewById(ResIds.blur) }

    /**
     * The join row is shown only in the InList scene. For payment-column articles its first text
     * and small portrait are hidden, and the second text switches to the column wording.
     */
    private val join : View by lazy { findViewById(ResIds.join) }
    private val join1 : TextView by lazy { findViewById(ResIds.join1) }
    private val portraitSmall : PortraitView by lazy { findViewById(ResIds.portrait_small) }
    private val join2 : TextView by lazy { findViewById(ResIds.join2) }

    /**
     * 头像
     */
    private val portrait : PortraitView by lazy { findViewById(ResIds.portrait) }

    /**
     * 标签图标
     */
    private val icon : RoundedAsyncImageView by lazy { findViewById(ResIds.icon) }

    /**
     * 会员专区或专栏名称
     */
    private val name : TextView by lazy { findViewById(ResIds.name) }

    /**
     * 描述容器
     */
    val descContainer : ConstraintLayout by lazy { findViewById(ResIds.desc_container) }

    /**
     * 描述
     */
    private val desc : TextView by lazy { findViewById(ResIds.desc) }

    /**
     * The chapter and read views are shown only for items whose paymentColumnInfo needs payment,
     * and they take the scene's description colour.
     */
    private val chapterPre : TextView by lazy { findViewById(ResIds.chapter_pre) }
    private val chapter : TextView by lazy { findViewById(ResIds.chapter) }
    private val chapterDesc : TextView by lazy { findViewById(ResIds.chapter_desc) }

    /**
     * 阅读数
     */
    private val read : TextView by lazy { findViewById(ResIds.read) }
    private val readDesc : TextView by lazy { findViewById(ResIds.read_desc) }

    /**
     * 特权说明
     */
    private val detail : View by lazy { findViewById(ResIds.detail) }

    /**
     * 重播容器
     */
    val retryView: ViewGroup by lazy { findViewById(ResIds.retry_view) }
    private val retryIcon : ImageView by lazy { findViewById(VipResIdsB.retry_icon) }
    private val retryText : TextView by lazy { findViewById(VipResIdsB.retry_text) }


    /**
     * 价格容器
     */
    private val entrance : ViewGroup by lazy { findViewById(ResIds.entrance) }

    private val label : TextView by lazy { findViewById(ResIds.label) }

    /**
     * 价格
     */
    private val price : TextView by lazy { findViewById(ResIds.price) }

    private val duration : TextView by lazy { findViewById(ResIds.duration) }

    /**
     * 原来价格，加中划线
     */
    private val priceDesc : TextView by lazy { findViewById(ResIds.price_desc) }

    /**
     * 优惠描述
     */
    private val vipServiceInfo : TextView by lazy { findViewById(ResIds.vip_service_info) }

    /**
     * 下一篇
     */
    val next : TextView by lazy { findViewById(ResIds.next) }

    /**
     * The platform's minimum move distance in pixels. It is used by dispatchTouchEvent before a
     * vertical drag is handed back to the parent.
     */
    private val touchSlop: Int by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    /**
     * The ACTION_DOWN position, kept so that later ACTION_MOVE events can measure how far the
     * finger has travelled.
     */
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Defaults to InDetail. It is replaced by the XML scene attribute when that holds a valid
     * index, and it must be set before setData because every update step reads it.
     */
    var scene = CpVipViewV2Config.InDetail

    /**
     * When false, both the description container and the intro text stay hidden, whatever the
     * scene or the reply.
     */
    var enableDesc : Boolean = true

    init {
        // Passing true attaches the inflated layout to this view, so the lazy findViewById lookups
        // below resolve against it.
        LayoutInflater.from(context).inflate(VipResIdsC.cp_vip_view_v2, this, true)

        // The view starts hidden; setData shows it only after a guest and an item are both
        // present.
        visibility = View.GONE

        // Setting a click listener makes the root clickable. Taps on empty panel space are
        // therefore consumed here and only passed to the report collector.
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }

        // The sizing and scaling calls run once at construction. Each listed view is scaled, which
        // also forces the lazy lookups to run early.
        retryIcon.setSizeFromDimen(ResourceIds.retry_icon_size, ResourceIds.retry_icon_size, false)
        vipServiceInfo.scaleTranslation(ResourceIds.vip_service_info_start, ResourceIds.vip_service_info_end, false)

        listOf(topBg, middleBg, backView, title, blur, join,
            join1, join2,
            portrait, portraitSmall,
            icon, name, descContainer, desc, chapter, chapterDesc, read, readDesc, retryView, retryIcon, retryText, entrance, label, price, duration, priceDesc, vipServiceInfo, bottomBg, next, chapterPre).scaleAllViews()

        // Reads the scene index from XML. The default -1 fails the range check, so the scene stays
        // InDetail when the attribute is absent or out of range.
        context.obtainStyledAttributes(attrs, VipStyleableIds.CpVipViewV2)
            .run {
                val i = getInt(VipStyleableIds.CpVipViewV2_scene, -1)
                if (i in 0 until CpVipViewV2Config.values().size) {
                    scene = getConfigByIndex(i)
                }
                // Recycling the TypedArray must come last, after getInt has read from it.
                recycle()
            }
    }

    private fun hide() {
        visibility = View.GONE
    }

    /**
     * True when the item's tag info counts as a column; the null-safe call lets a null item reach
     * isColumn.
     */
    private fun isPaymentColumnArticle(item: Item?): Boolean {
        return item?.getTagInfoItem().isColumn()
    }

    /**
     * 展示特权说明
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    open fun onDetail(item : Item, channelForReport : String? = null) {
        // Paid articles are checked first and open the creator detail page. An item that is not a
        // paid article but needs a paid column opens the tag page for its column instead.
        if (item.isArticleNeedPay()) {
            CpDetailNavigator.openCpDetailFromItem(item, context)
        } else if (ListItemUtils2.needsPayColumn(item)) {
            RouterFacade.requestFromUrlChannel(context, TagJumpUrlBuilder.buildTagJumpUrl(item.getTagInfoItem().id, "9"), channelForReport).navigate()
        }
    }

    /**
     * Builds one parameter map and shares it across three exposure reports: the price entrance,
     * the detail link and the whole panel.
     */
    private fun report(item : Item) {
        val map = ItemReportParams.getItemReportMap(item)
        map["article_type"] = "123"
        // For column tags the reported article id is replaced by the column's tag id.
        if (ListItemUtils2.isColumnTag(item)) {
            map["article_id"] = item.getTagInfoItem().id
        }

        entrance.reportExposure("em_cp_pay", CpVipViewV2PutReportParams(map))

        detail.reportExposureOnce("em_item_article", true, CpVipViewV2PutReportParams(map))

        this.reportExposureFull("em_cp_pay_panel", false, true, CpVipViewV2PutReportParams(map))

        // Triggers an exposure pass so the elements registered above are evaluated right away.
        ElementReporter.traverseExposure()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDesc(item : Item, guestInfo: GuestInfo, channelForReport: String?) {
        // The container is visible only when enableDesc is true and the scene is not InList.
        // InList returns straight after, leaving the desc and chapter views untouched.
        descContainer.visibility = if (enableDesc && scene != CpVipViewV2Config.InList) View.VISIBLE else View.GONE
        if (scene == CpVipViewV2Config.InList) {
            return
        }

        val list = listOf(chapterPre, chapter, chapterDesc, read, readDesc)

        // Paid-column items show chapter count and read count in place of the intro text. Other
        // items hide those stats and fill desc once the remote reply arrives.
        if (item.paymentColumnInfo?.isNeedPay().isTrue()) {
            desc.visibility = View.GONE
            // Left null when the tag has no columnAttr. For example, planedDocsCount 12 shows
            // "12".
            chapter.text = item.getTagInfoItem()?.columnAttr?.let { "${it.planedDocsCount}" }
            chapter.applyTextFont()
            // Yields "节" or, for a finished column, "节(已完结)".
            chapterDesc.text = "节" + if (item.getTagInfoItem()?.columnAttr?.isEnd.isTrueAny()) "(已完结)" else ""
            read.text = ListItemUtils2.getReadCountText(item)
            read.applyTextFont()
            readDesc.text = if (ItemClassifier.isVideoItem(item)) "播放" else "阅读"
            list.forEach {
                it.visibility = View.VISIBLE
                it.setTextColorRes(scene.getDescColorRes())
            }
        } else {
            list.forEach { it.visibility = View.GONE }
            // The guest's suid is preferred; the item's suid is used only when the guest has none.
            val tagId = guestInfo.suid ?: item.suid
            // Asynchronous: the reply's activity is passed to updateDesc(Introduction) to fill
            // desc.
            CpVipManager.fetchRightReminder(tagId, false, { updateDesc(it?.activity) })
        }
    }

    private fun updateDetail(item: Item, channelForReport: String?) {
        // Replaces any earlier listener, so the click always acts on the item from the latest
        // bind.
        detail.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            onDetail(item, channelForReport)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    private fun updateJoin(item: Item, guestInfo: GuestInfo) {
        // The small portrait is bound even when the join row ends up hidden, so it is ready if
        // visibility changes.
        bindGuestPortrait(guestInfo, portraitSmall,  scene.getPortraitBorderRes(), scene.getPortraitSize())
        join.visibility = if (scene == CpVipViewV2Config.InList) View.VISIBLE else View.GONE
        val isPaymentColumn = isPaymentColumnArticle(item)
        join1.visibility = if (isPaymentColumn) View.GONE else View.VISIBLE
        portraitSmall.visibility = if (isPaymentColumn) View.GONE else View.VISIBLE
        join2.text = if (isPaymentColumn) "购买专栏观看" else "会员专区观看"
    }

    private fun updateName(item: Item, guestInfo: GuestInfo, channelForReport: String?) {
        val isPaymentColumn = isPaymentColumnArticle(item)
        // A column shows its tag name. Otherwise the guest nickname gets a zone suffix, for
        // example "Alice·会员专区".
        name.text = if (isPaymentColumn) item.getTagInfoItem()?.name else "${guestInfo.nonEmptyNick}·会员专区"
        name.setTextColorRes(scene.getNameColorRes())
        // Hidden in InList, where the join row carries the name instead.
        name.visibility = if (scene == CpVipViewV2Config.InList) View.GONE else View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun updatePay(item: Item, guestInfo: GuestInfo, channelForReport: String?, from: Int) {
        // Payment columns are labelled as a purchase; every other item is labelled as joining the
        // member zone.
        if (isPaymentColumnArticle(item)) {
            label.text = "购买专栏"
        } else {
            label.text = "加入会员专区"
        }

        if (isPaymentColumnArticle(item)) {
            // Column prices are shown in diamonds and set synchronously. Duration, original price
            // and discount text are hidden for columns.
            price.text = "${ListItemUtils2.getColumnPriceYuan(item)}钻石"
            entrance.setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                showPayFragment(item, channelForReport, guestInfo, from)
                EventCollector.getInstance().onViewClicked(it)
            }
            entrance.visibility = View.VISIBLE
            duration.visibility = View.GONE
            priceDesc.visibility = View.GONE
            vipServiceInfo.visibility = View.GONE
        } else {
            // Membership prices come from the network. The callback applies them only if this same
            // item instance is still bound, checked by identity, so a reply for an earlier bind is
            // dropped.
            CpVipManager.fetchRightReminder(guestInfo.suid ?: item.suid, true, { if (boundItem === item) updatePay(channelForReport, guestInfo, item, from, it) })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePay(channelForReport: String?, guestInfo: GuestInfo, item: Item, from: Int, resp: RightReminderData) {
        // While detached, only the latest reply is kept as a runnable and replayed by
        // onAttachedToWindow; an earlier stored one is overwritten.
        if (isDetachedFromWindow) {
            this.updatePayRunnable = Runnable { updatePay(channelForReport, guestInfo, item, from, resp) }
            return
        }
        val payInfo = resp.payInfo

        // For example, monthPrice 12 renders "¥12" and originalPrice 30 renders the struck-through
        // "￥30".
        price.text = "¥${payInfo?.monthPrice}"
        price.applyTextFont()
        duration.visibility = View.VISIBLE
        priceDesc.text = "￥${payInfo?.originalPrice}"
        // OR-ing the flag keeps the paint's existing flags and only adds the strike-through.
        priceDesc.paint.flags = priceDesc.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The original price is shown only outside InList and only when the reply carries a
        // non-empty value.
        priceDesc.visibility = if (scene != CpVipViewV2Config.InList && !TextUtils.isEmpty(payInfo?.originalPrice)) View.VISIBLE else View.GONE

        entrance.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            showPayFragment(item, channelForReport, guestInfo, from)
            EventCollector.getInstance().onViewClicked(it)
        }

        // With no payInfo the whole price entrance is hidden, so the price texts set above are not
        // seen.
        entrance.visibility = if (payInfo == null) View.GONE else View.VISIBLE
        vipServiceInfo.text = payInfo?.discountDesc
        vipServiceInfo.visibility = if (TextUtils.isEmpty(payInfo?.discountDesc)) View.GONE else View.VISIBLE
    }

    private fun updatePortraitIcon(guestInfo: GuestInfo, item: Item, channelForReport: String?) {
        bindGuestPortrait(guestInfo, portrait,  scene.getPortraitBorderRes(), scene.getPortraitSize())
        icon.setUrl(item.getTagInfoItem()?.getTagIconUrl(), ImageType.SMALL_IMAGE, 0)
        // Outside InList exactly one of portrait and tag icon shows: the icon for items needing a
        // paid column, the guest portrait otherwise. In InList both are hidden.
        portrait.visibility = if (ListItemUtils2.needsPayColumn(item) || scene == CpVipViewV2Config.InList) View.GONE else View.VISIBLE
        icon.visibility = if (ListItemUtils2.needsPayColumn(item) && scene != CpVipViewV2Config.InList) View.VISIBLE else View.GONE
    }

    private fun updateReplay() {
        // The replay container ends up visible only in the InList scene.
        retryView.visibility = if (scene == CpVipViewV2Config.InList && scene != CpVipViewV2Config.Full) View.VISIBLE else View.GONE
    }


    /**
     * Besides the title, sets the frame for each scene. Back button and title appear only in Full,
     * the middle background and spacers everywhere but InDetail, and the top and bottom
     * backgrounds only in Immersive.
     */
    private fun updateTitle(item: Item, channelForReport: String?) {
        title.text = ListItemUtils.appendUpLabel(item.title, channelForReport, item)
        backView.visibility = if (scene == CpVipViewV2Config.Full) View.VISIBLE else View.GONE
        title.visibility = if (scene == CpVipViewV2Config.Full) View.VISIBLE else View.GONE
        middleBg.visibility = if (scene == CpVipViewV2Config.InDetail) View.GONE else View.VISIBLE
        topLine.visibility = if (scene == CpVipViewV2Config.InDetail) View.GONE else View.VISIBLE
        bottomLine.visibility = if (scene == CpVipViewV2Config.InDetail) View.GONE else View.VISIBLE
        topBg.visibility = if (scene == CpVipViewV2Config.Immersive) View.VISIBLE else View.GONE
        bottomBg.visibility = if (scene == CpVipViewV2Config.Immersive) View.VISIBLE else View.GONE
    }

    /**
     * Only the Full scene intercepts touches. A press first claims the gesture from the parent,
     * and a move hands it back once it turns out to be a vertical scroll.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (scene != CpVipViewV2Config.Full) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val scroll = abs(dy) > abs(dx)

                // For example, with touchSlop 8, a move of dx 3 and dy 20 counts as vertical and
                // beyond the slop, so the parent may intercept and scroll.
                if (abs(dy) > touchSlop && scroll) {
                    requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * The item from the latest setData; price callbacks compare against it by reference.
     */
    private var boundItem : Item? = null
    /**
     * Holds at most one deferred price update, cleared on rebind and after it runs on attach.
     */
    private var updatePayRunnable : Runnable? = null
    /**
     * Set by the detach callback and reset on attach and on each setData. While it is true,
     * updatePay defers instead of touching the views.
     */
    private var isDetachedFromWindow : Boolean = false
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A pending price update runs after the flag is cleared, so the replayed call updates
        // the views.
        isDetachedFromWindow = false
        updatePayRunnable?.run()
        updatePayRunnable = null
    }

    /**
     * Marks the view so that price replies arriving while it is off-window are deferred.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDetachedFromWindow = true
    }

    /**
     * Convenience entry for detail pages: resolves the guest from the detail item and hides the
     * view when none is found.
     */
    @SuppressLint("SetTextI18n")
    fun setData(channelForReport: String?, data: NewsDetailItem?, from: Int = 0) {
        val guestInfo = GuestInfoHelper.getGuestInfo(data, data?.mSimpleNewsDetail)

        if (guestInfo == null) {
            hide()
            return
        }

        // The detail item is passed where an Item is expected, so the full bind below handles it.
        setData(channelForReport, guestInfo, data, from)
    }

    @SuppressLint("SetTextI18n")
    fun setData(channelForReport: String?, guestInfo: GuestInfo?, data: Item?, from: Int) {
        // Dropping any pending runnable and the detached flag here keeps a late callback from an
        // earlier item from replaying over this bind. A reply still in flight for an earlier item
        // is ignored because it no longer matches boundItem.
        boundItem = data
        updatePayRunnable = null
        isDetachedFromWindow = false

        if (guestInfo == null) {
            hide()
            return
        }
        if (data == null) {
            hide()
            return
        }

        // Shown before the update steps run, so each step only has to toggle child views.
        visibility = View.VISIBLE

        // Each step reads scene, so changing scene needs a fresh setData. The two asynchronous
        // steps, updateDesc and updatePay, may finish after this method returns.
        updateTitle(data, channelForReport)
        updateJoin(data, guestInfo)
        updatePortraitIcon(guestInfo, data, channelForReport)
        updateName(data, guestInfo, channelForReport)
        updateDesc(data, guestInfo, channelForReport)
        updateDetail(data, channelForReport)
        updateReplay()
        updatePay(data, guestInfo, channelForReport, from)

        // Exposure is reported after the views are set, so the entrance and detail visibility at
        // bind time are included.
        report(data)
    }

    /**
     * Fills the intro text from the right-reminder reply; a null or blank content, or enableDesc
     * false, hides it.
     */
    private fun updateDesc(introduction : Introduction?) {
        desc.text = introduction?.content
        desc.setTextColorRes(scene.getDescColorRes())
        val isDescVisible = !(introduction?.content.isNullOrBlank()) && enableDesc
        desc.visibility = if (isDescVisible) View.VISIBLE else View.GONE
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun showPayFragment(item: Item, channelForReport: String?, guestInfo: GuestInfo, from: Int) {
        if (ListItemUtils2.needsPayColumn(item)) {
            // Throws IllegalArgumentException when ColumnPayApi is not an interface, before the
            // service lookup.
            if (!ColumnPayApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // The call is skipped when the router returns no implementation.
            Services.get(ColumnPayApi::class.java, "_default_impl_", null)?.showColumnPayDialog(8, context, item)
        } else if (item.isArticleNeedPay()) {
            RightsReminderPayHelper.showRightsReminderDialog(context, channelForReport, from, "", guestInfo)
        }
    }
}
