/*
 * Shows an author block made of a portrait, a nickname, a one-line description and a follow
 * button, and opens a detail page through the router when the block is tapped. setData is the
 * entry point: it does nothing unless a GuestInfo card is given, then fills the parts in a fixed
 * order and installs the click listener. The child views are looked up lazily, so they are only
 * found after init has inflated the layout into this view. The view also listens for subscription
 * syncs, which it forwards to the follow-button handler that setFocusBtn creates, so syncs have no
 * effect before a successful setData. Every method except syncSubCount first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands it the call and skips its
 * own body.
 */
package com.tencent.news.tag.biz.column.view.header

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.column.event.ColumnEventStub
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree
import com.tencent.news.focus.view.GuestFocusBtn
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.cp.controller.CpNormalFocusBtnHandler
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.user.cp.api.CpNavigator
import com.tencent.news.utils.dateformat.DateFormatManager
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ColumnDetailOmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MyFocusCache.SubSyncListener {

    private val container by lazy { findChildView<View>(TagViewIds.columnOmContainer, this) }
    private val portraitView by lazy { findChildView<PortraitView>(TagViewIds.columnOmPortrait, this) }
    private val nickView by lazy { findChildView<TextView>(TagViewIds.columnOmNick, this) }
    private val descView by lazy { findChildView<TextView>(TagViewIds.columnOmDesc, this) }
    /**
     * The follow button's behavior config is applied once, on the first access to this lazy
     * property.
     */
    private val focusBtn by lazy {
        findChildView<GuestFocusBtn>(TagViewIds.columnOmFocusBtn, this).apply {
            setFocusBtnConfigBehavior(AltBehaviorConfigThree())
        }
    }

    private var focusHandler: CpNormalFocusBtnHandler? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(1496, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        } else {
            inflateView(TagLayoutIds.columnDetailOmView, this, true)
        }
    }

    /**
     * Joins the non-empty strings with single spaces, e.g. ["a", "", "b"] gives "a b"; the
     * trailing space from the last append is dropped, and an empty or all-empty list gives "".
     */
    private fun buildDesc(arrayList: ArrayList<String>): String {
        val redirector = PatchRedirectCenter.getRedirector(1496, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this, arrayList) as String
        }
        val stringBuilder = StringBuilder()
        for (str in arrayList) {
            // Whitespace-only strings are not empty and are still appended; setOmDesc hides the
            // view only when the whole result is blank.
            if (str.isNotEmpty()) {
                stringBuilder.append(str).append(" ")
            }
        }
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        return stringBuilder.toString()
    }

    private fun getPostTime(item: Item): String {
        val redirector = PatchRedirectCenter.getRedirector(1496, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this, item) as String
        }
        if (StringUtil.isEmpty(item.timestamp)) {
            return ""
        }
        var timeStr = ""
        try {
            // The timestamp is taken as seconds and scaled to milliseconds, e.g. "1700000000"
            // becomes 1700000000000; an unparsable value falls back to 0 before scaling.
            val mills = StringUtil.parseLongOrDefault(item.timestamp, 0L) * 1000
            timeStr = DateFormatManager.getInstance().formatNewsDetailSubTitleTime(mills)
        } catch (e: Exception) {
        }
        return timeStr
    }

    private fun setFocusBtn(card: GuestInfo, item: Item) {
        val redirector = PatchRedirectCenter.getRedirector(1496, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, card, item)
            return
        }
        val isCurrentUser = GuestInfoUtils.isCurrentUser(card)
        // The button is shown only when the card is not the current user, has a non-empty suid and
        // is not an empty guest.
        ViewUtils.setVisibleOrGone(focusBtn, !isCurrentUser && card.suid.isNotEmpty() && !GuestInfoUtils.isEmptyGuest(card))
        // The handler and its click listener are created only on the first call and reused on
        // later calls.
        if (focusHandler == null) {
            focusHandler = CpNormalFocusBtnHandler(context, card, focusBtn)
            focusBtn.setOnClickListener(focusHandler)
        }
    }

    private fun setListener(item: Item?, channel: String?) {
        val redirector = PatchRedirectCenter.getRedirector(1496, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, item, channel)
            return
        }
        // The card used for navigation comes from the item, not from the card passed to setData,
        // and is captured once when the listener is set.
        val part = item?.getCard()
        val navigator = Services.instance().get(CpNavigator::class.java)
        container.setOnClickListener { v ->
            val clickRedirector = PatchRedirectCenter.getRedirector(1496, 19.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(19.toShort(), part, this, navigator, channel, item, v)
                return@setOnClickListener
            }
            // The collector's before and after hooks bracket the click, so reporting runs even
            // when there is no card and nothing else happens.
            EventCollector.getInstance().onViewClickedBefore(v)
            if (part != null) {
                // The column event is published before the router request is started.
                RxBus.getDefault().publish(ColumnEventStub())
                RouterFacade.requestFromString(context, "/user/cp/detail")
                    .putParcelable("RSS_MEDIA_ITEM", part)
                    .putParcelable("com.tencent.news.detail", navigator?.guestToItem(part) as Parcelable)
                    .putString("com.tencent_news_detail_chlid", channel)
                    .putString("selected_tab", navigator.buildShareText(item))
                    .go()
            }
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    private fun setOmDesc(card: GuestInfo, item: Item) {
        val redirector = PatchRedirectCenter.getRedirector(1496, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, card, item)
            return
        }
        // When IP location display is enabled, the user address sits between the post time and the
        // vip description; otherwise only time and vip description are joined.
        val desc = if (!RemoteValueConfig.isShowIpLocationEnabled()) {
            this.buildDesc(
                arrayListOf(
                    getPostTime(item),
                    StringUtil.nullToEmpty(card.vipDesc)
                )
            )
        } else {
            this.buildDesc(
                arrayListOf(
                    getPostTime(item),
                    StringUtil.nullToEmpty(card.userAddress),
                    StringUtil.nullToEmpty(card.vipDesc)
                )
            )
        }
        descView.text = desc
        // A blank description hides the view instead of leaving an empty line.
        ViewUtils.setVisibleOrGone(descView, desc.isNotBlank())
    }

    private fun setOmNick(card: GuestInfo) {
        val redirector = PatchRedirectCenter.getRedirector(1496, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, card)
            return
        }
        nickView.text = card.nick
    }

    private fun setOmPortrait(card: GuestInfo) {
        val redirector = PatchRedirectCenter.getRedirector(1496, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, card)
            return
        }
        val headUrl = card.head_url
        // With no head URL the portrait is hidden and none of its data is set.
        if (StringUtil.isEmpty(headUrl)) {
            ViewUtils.setVisibleOrGone(portraitView, false)
            return
        }
        val name = card.nick
        portraitView.getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        portraitView.getPortrait().setScaleType(ImageView.ScaleType.CENTER_CROP)
        portraitView.setPortraitImageHolder(ResIdsPrimary.portraitPlaceholder)
        portraitView.setData(
            PortraitInfo2.PortraitInfoBuilder.create()
                .setTitle(headUrl)
                .setSubtitle(name)
                .setPortraitSize(PortraitSize.MIDDLE2)
                .setVipInfo(VipResourceConfig.getResource(card.vipTypeNew))
                .setAlwaysShown(ListImageUtils.isRightAlign(card.vip_place))
                .setLiveRoomInfo(card.liveInfo)
                .build()
        )
        // Visibility is set back explicitly because an earlier call with an empty head URL leaves
        // the portrait gone.
        portraitView.visibility = View.VISIBLE
    }

    fun setData(card: GuestInfo?, item: Item, channel: String?) {
        val redirector = PatchRedirectCenter.getRedirector(1496, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, card, item, channel)
            return
        }
        // With a null card the method returns before touching any view, so whatever an earlier
        // call displayed stays in place.
        if (card == null) return
        // The listener is set last, after the portrait, nickname, description and follow button
        // have been filled.
        setOmPortrait(card)
        setOmNick(card)
        setOmDesc(card, item)
        setFocusBtn(card, item)
        setListener(item, channel)
    }

    @Deprecated("")
    override fun syncSubCount(subscribeItemList: List<SubSimpleItem>) {
        // Delegates straight to SubListNotifier with no redirector check.
        SubListNotifier.notifySubCount(this, subscribeItemList)
    }

    override fun syncSubItem(subSimpleItem: SubSimpleItem) {
        val redirector = PatchRedirectCenter.getRedirector(1496, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this, subSimpleItem)
            return
        }
        // The safe call makes this a no-op until setFocusBtn has created the handler.
        focusHandler?.onActionClick()
    }
}
