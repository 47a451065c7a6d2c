/*
 * Shows the account block on a news detail page: portrait, bold nickname, a description line, an
 * origin label, a follow button and a label for items that are not plain. setData takes the item,
 * simple news detail and channel from a DetailModel and passes them to the portrait, nickname,
 * description, follow-button and listener setters in that order. GuestInfoHelper supplies the
 * guest info used for the portrait, nickname and TN buddy page. A click opens the guest's space
 * unless a GuestPortraitChecker handles it. The setters dereference the item with !!, so the
 * model's item must be non-null.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.data.ItemClassifier
import com.tencent.news.debug.tnbuddy.TNBuddyNavigator
import com.tencent.news.extension.isTrue
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.ui.NewsViewStyler
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.ui.view.focus.DetailOmFocusBtn
import com.tencent.news.ui.view.focus.FocusMorePanelHolder
import com.tencent.news.ui.view.focus.StringPair
import com.tencent.news.user.api.GuestPortraitChecker
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.user.cp.api.CpNavigator
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.dateformat.DateFormatManager
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 详情页自媒体帐号信息
 */
open class DetailOmView : FrameLayout, DetailItemView {

    /**
     * Inner block whose margins adjustOmView sets; after setContainer swaps it, margin changes go
     * to the new view while the inflated one keeps its default style.
     */
    private var container: View
    private var portraitView: PortraitView
    private var nickView: TextView
    private var descView: TextView
    private var originView: TextView
    private var focusBtn: DetailOmFocusBtn
    private var unCheckLabel: TextView
    /**
     * Read only in setFocusBtn, so it must be set before setData; false keeps the follow button
     * gone even when every other condition would show it.
     */
    private var isNeedFocusBtn = true

    /**
     * Built from the inflated layout and handed to focusBtn each time the button is shown.
     */
    private var focusMorePanelCtrl: FocusMorePanelHolder

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * inflate attaches to this FrameLayout, so the lookups below search this view's own children;
     * the fixed id lets other detail code find the view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        id = DetailViewIds.detail_om_view
        val view = LayoutInflater.from(context).inflate(DetailLayoutIds.view_detail_om, this, true)
        container = view.findViewById(ResIds.detail_om_container)
        portraitView = view.findViewById(DetailViewIds.detail_om_portrait)
        nickView = view.findViewById(ResIds.detail_om_nick)
        ViewUtils.setBoldFont(nickView)
        descView = view.findViewById(DetailViewIds.detail_om_desc)
        originView = view.findViewById(DetailViewIds.detail_om_origin)
        focusBtn = view.findViewById(ResIds.detail_om_focus_btn)
        unCheckLabel = view.findViewById(DetailViewIds.detail_om_uncheck_label)
        focusMorePanelCtrl = FocusMorePanelHolder(view)
        NewsViewStyler.applyDefaultStyle(container)
    }

    /**
     * Used for the portrait data and for both GuestPortraitChecker calls, so a subclass override
     * changes all of them together.
     */
    open val portraitSize: PortraitSize
        get() = PortraitSize.MIDDLE2_DETAIL

    /**
     * The same value goes to both margin helpers, keeping the container symmetric.
     */
    fun adjustOmView(left: Int) {
        ViewUtils.setLeftMarginFromDimen(container, left)
        ViewUtils.setRightMarginFromDimen(container, left)
    }

    @Dimension
    override fun getMarginTop(): Int = super<DetailItemView>.getMarginTop()
    /**
     * Only the top margin keeps the interface default; the other three are forced to zero.
     */
    override fun getMarginBottom(): Int = 0
    override fun getMarginLeft(): Int = 0
    override fun getMarginRight(): Int = 0

    fun setContainer(container: View) {
        this.container = container
    }

    fun getContainer(): View {
        return container
    }

    fun isNeedFocusBtn(b: Boolean) {
        isNeedFocusBtn = b
    }

    override fun refresh(model: DetailModel, extra: Any?): Unit = super<DetailItemView>.refresh(model, extra)

    /**
     * The unCheckLabel is shown exactly when ItemClassifier does not treat the item as plain.
     */
    override fun setData(model: DetailModel) {
        val item = model.item
        val simpleNews = model.simpleNews
        val channel = model.newsChannel
        setOmPortrait(item, simpleNews)
        setOmNick(item, simpleNews)
        setOmDesc(item, simpleNews)
        setFocusBtn(item, simpleNews, channel)
        setListener(item, simpleNews, channel)
        ViewUtils.setVisibleOrGone(unCheckLabel, !ItemClassifier.isPlainItem(item))
    }

    /**
     * With no head URL the portrait is hidden and no image data is set; the builder's title
     * carries the URL and its subtitle the nickname.
     */
    private fun setOmPortrait(item: Item?, simpleNews: SimpleNewsDetail?) {
        val info = GuestInfoHelper.getGuestInfo(item, simpleNews)
        val headUrl = info?.head_url
        if (StringUtil.isEmpty(headUrl)) {
            ViewUtils.setVisibleOrGone(portraitView, false)
            return
        }
        val nickname = getNick(item, simpleNews)
        // The placeholder is centred without scaling, while the loaded image is cropped to fill.
        portraitView.getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        portraitView.getPortrait().setScaleType(ImageView.ScaleType.CENTER_CROP)
        portraitView.setPortraitImageHolder(ResIdsPrimary.portrait_placeholder)
        portraitView.setData(
            PortraitInfo2.PortraitInfoBuilder.create()
                .setTitle(headUrl)
                .setSubtitle(nickname)
                .setPortraitSize(portraitSize)
                .setVipInfo(VipResourceConfig.getResource(info?.vipTypeNew ?: 0))
                .setAlwaysShown(ListImageUtils.isRightAlign(info?.vip_place))
                .setLiveRoomInfo(info?.liveInfo)
                .setSuid(info?.suid ?: "")
                .build()
        )
        // Shows the portrait again if an earlier setData hid it for a missing head URL.
        portraitView.setVisibility(View.VISIBLE)
    }

    private fun setOmNick(item: Item?, simpleNews: SimpleNewsDetail?) {
        nickView.text = getNick(item, simpleNews)
    }

    /**
     * Looks up the guest info again on each call instead of reusing the portrait's lookup.
     */
    private fun getNick(item: Item?, simpleNews: SimpleNewsDetail?): String? {
        val info = GuestInfoHelper.getGuestInfo(item, simpleNews)
        return info?.nick
    }

    private fun setOmDesc(item: Item?, simpleNews: SimpleNewsDetail) {
        // The origin label shows only when the item's flag equals this string, ignoring case.
        val isOriginal = "16".equals(item!!.flag, ignoreCase = true)
        ViewUtils.setVisibleOrGone(originView, isOriginal)
        val desc: String
        // Picks one of three parts lists. With IP location disabled: time and VIP text. With it
        // enabled in a debug build with the debug preference set: a fixed place name in the
        // middle. Otherwise: the user's address.
        if (!RemoteValueConfig.isShowIpLocationEnabled()) {
            desc = buildDesc(
                arrayListOf(
                    getPostTime(item),
                    StringUtil.nullToEmpty(simpleNews.card?.vipDesc)
                )
            )
        } else if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("debug_video_pub_location", false)) {
            desc = buildDesc(
                arrayListOf(
                    getPostTime(item),
                    "内蒙古自治区",
                    StringUtil.nullToEmpty(simpleNews.card?.vipDesc)
                )
            )
        } else {
            desc = buildDesc(
                arrayListOf(
                    getPostTime(item),
                    StringUtil.nullToEmpty(simpleNews.userAddress),
                    StringUtil.nullToEmpty(simpleNews.card?.vipDesc)
                )
            )
        }
        // Example: time "10:30", empty address and VIP text "Writer" give "10:30 Writer".
        descView.text = desc
        // An empty result hides the description line.
        ViewUtils.setVisibleOrGone(descView, desc.isNotBlank())
    }

    /**
     * Joins the non-empty entries with one space and drops the trailing space. Example: ["a", "",
     * "b"] becomes "a b"; all-empty input gives "".
     */
    private fun buildDesc(list: ArrayList<String>): String {
        val builder = StringBuilder()
        for (item in list) {
            if (item.isNotEmpty()) {
                builder.append(item).append(" ")
            }
        }
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * The timestamp is read as seconds and multiplied by 1000 for the formatter; an empty
     * timestamp or any exception while parsing or formatting gives "".
     */
    private fun getPostTime(item: Item?): String {
        return if (StringUtil.isEmpty(item!!.timestamp)) {
            ""
        } else try {
            DateFormatManager.getInstance()
                .formatNewsDetailSubTitleTime(StringUtil.parseLongOrDefault(item.timestamp, 0L) * 1000)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Hides the button when there is no card, the privacy service reports agreement, the card is
     * the current user, or isSuidEmpty is true. Otherwise isNeedFocusBtn controls visibility, and
     * the button gets the shared panel controller, a report pair and the item data.
     */
    private fun setFocusBtn(item: Item?, simpleNews: SimpleNewsDetail, channel: String?) {
        val isAgreePrivacy = Services.get(PrivacyService::class.java)?.isAgreed(AppUtil.getGlobalApplication()).isTrue
        val isCard = GuestInfoUtils.isCurrentUser(simpleNews.card)
        val emptySuid = isSuidEmpty(item, simpleNews)
        if (simpleNews.card == null || isAgreePrivacy || isCard || emptySuid) {
            ViewUtils.setVisibleOrGone(focusBtn, false)
        } else {
            ViewUtils.setVisibleOrGone(focusBtn, isNeedFocusBtn)
            focusBtn.setFocusMorePanelController(focusMorePanelCtrl)
            focusBtn.focusMoreBtnReport = StringPair("articleStart", "detail")
            focusBtn.setData(item!!, simpleNews.card, channel)
            ViewUtils.setVisibleOrGone(focusBtn, isNeedFocusBtn)
        }
    }

    /**
     * When the privacy service reports agreement, this returns before any click listener, view
     * report or TN buddy page is set up.
     */
    private fun setListener(item: Item?, simpleNews: SimpleNewsDetail, channel: String?) {
        val service = Services.get(PrivacyService::class.java)
        if (service?.isAgreed(AppUtil.getGlobalApplication()).isTrue) {
            return
        }
        Services.instance()
        val cpNavigator = Services.get(CpNavigator::class.java)
        // EventCollector's before and after calls bracket the whole handler so the click is
        // recorded whichever branch runs.
        val listener = OnClickListener { v: View? ->
            EventCollector.getInstance().onViewClickedBefore(v)
            // The toast does not return early. In that case isSuidEmpty is true, so the check
            // below fails and nothing opens.
            if (item!!.qaInfo.isAnonymous == 1 && isSuidEmpty(item, simpleNews)) {
                ToastHelper2.getInstance().showWithDuration("暂时无法查看该用户主页", 0)
            }
            // The guest page opens only when a card exists and every available suid is non-empty.
            if (simpleNews.card != null && !isSuidEmpty(item, simpleNews)) {
                var handleByPortrait = false
                val guestPortraitChecker = Services.get(GuestPortraitChecker::class.java)
                if (guestPortraitChecker != null) {
                    handleByPortrait = guestPortraitChecker.handlePortraitClick(
                        context, item, simpleNews.card, this.portraitSize
                    )
                }

                // UserMediaHelper's default implementation opens the guest space only when no
                // checker exists or the checker declined the click.
                if (!handleByPortrait) {
                    Services.get(UserMediaHelper::class.java, "_default_impl_", null)
                        ?.openGuestSpaceAlt(
                            context, simpleNews.card, channel, cpNavigator?.buildShareText(item), null
                        )
                }
            }
            EventCollector.getInstance().onViewClicked(v)
        }
        setOnClickListener(listener)
        // in debug builds the portrait itself also opens the guest page
        if (AppUtil.isDebugMode()) {
            portraitView.setOnClickListener(listener)
        }

        // The reported element is the live variant when the checker can show the live portrait at
        // this size, and the plain head otherwise.
        val portraitChecker = Services.get(GuestPortraitChecker::class.java)
        if (portraitChecker != null && portraitChecker.canShowPortrait(simpleNews.card, this.portraitSize)) {
            reportViewClick("em_user_live")
        } else {
            reportViewClick("em_user_head")
        }

        // The TN buddy page is attached to the portrait only when guest info was found.
        val info = GuestInfoHelper.getGuestInfo(item, simpleNews)
        if (info != null) {
            TNBuddyNavigator.showTnBuddyPage(portraitView, info, item)
        }
    }

    /**
     * True when any present source (item user info, item card, detail card) has a null or empty
     * suid; if all three are absent it is false. Example: no user info, item card suid "x", detail
     * card suid "" gives true.
     */
    private fun isSuidEmpty(item: Item?, simpleNews: SimpleNewsDetail): Boolean {
        return item!!.userInfo != null && (item.userInfo.suid == null || item.userInfo.suid.isEmpty()) ||
            item.getCard() != null && (item.getCard().suid == null || item.getCard().suid.isEmpty()) ||
            simpleNews.card != null && (simpleNews.card.suid == null || simpleNews.card.suid.isEmpty())
    }

    /**
     * Forwards the behaviour to the follow button with the fixed tag "normal".
     */
    fun setFocusBtnConfigBehavior(behavior: FocusBehaviorConfigContract) {
        focusBtn.setFocusBtnConfigBehavior(behavior, "normal")
    }
}
