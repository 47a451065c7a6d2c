/*
 * Shows the author block of a related-article detail: portrait, nickname, formatted publish time,
 * a follow button for the item's guest, and a click target that opens the author page. The child
 * views are looked up lazily, so they resolve only after the constructor has inflated the layout
 * into this view. Callers drive everything through setData, which runs the portrait, nickname,
 * time, follow button and listener steps in that order.
 */
package com.tencent.news.subpage

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.user.cp.api.CpNavigator
import com.tencent.news.utils.dateformat.DateFormatManager
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

class RelateDetailOmView : FrameLayout {

    /**
     * Each lookup runs on first access, after inflation, so these ids must exist in the inflated
     * layout.
     */
    private val portraitView: PortraitView by lazy { findViewById<PortraitView>(DetailViewIds.om_portrait) }
    private val nickView: TextView by lazy { findViewById<TextView>(DetailViewIds.om_nick) }
    private val descView: TextView by lazy { findViewById<TextView>(DetailViewIds.om_desc) }
    private val focusBtn: RelateFocusBtn by lazy { findViewById<RelateFocusBtn>(DetailViewIds.om_focus_btn) }
    private val omContainer: View by lazy { findViewById<View>(DetailViewIds.om_container) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateFromGroup(DetailLayoutIds.relate_detail_om_view, this, true)
    }

    /**
     * Hides the portrait when the guest has no head url. Otherwise it sets scaling, placeholder
     * and portrait data and makes the view visible again, which matters when an earlier item hid
     * it.
     */
    private fun setOmPortrait(item: Item?) {
        val guestInfo = ItemHelper.Helper.getGuestInfo(item)
        val headUrl = guestInfo?.head_url
        if (StringUtil.isEmpty(headUrl)) {
            ViewUtils.setVisibleOrGone(portraitView, false)
            return
        }
        val nick = guestInfo?.nick
        portraitView.apply {
            getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            getPortrait().scaleType = ImageView.ScaleType.CENTER_CROP
            setPortraitImageHolder(ResIdsPrimary.portraitPlaceholder)
            // The head url goes in as the title and the nick as the subtitle. A missing vip type
            // falls back to 0 for the resource lookup.
            setData(
                PortraitInfo2.PortraitInfoBuilder.create()
                    .setTitle(headUrl)
                    .setSubtitle(nick)
                    .setPortraitSize(PortraitSize.SMALL2)
                    .setVipInfo(VipResourceConfig.getResource(guestInfo?.vipTypeNew ?: 0))
                    .setAlwaysShown(ListImageUtils.isRightAlign(guestInfo?.vip_place))
                    .build()
            )
            visibility = View.VISIBLE
        }
    }

    private fun setOmNick(item: Item?) {
        nickView.text = ItemHelper.Helper.getGuestInfo(item).nick.orEmpty()
    }

    private fun setOmDesc(item: Item?) {
        descView.text = getPostTime(item)
    }

    private fun setFocusBtn(item: Item?) {
        focusBtn.setData(item)
    }

    // Formats the item's publish time for display; empty when missing or unparsable.
    private fun getPostTime(item: Item?): String {
        // A missing or empty time gives an empty subtitle without parsing.
        if (StringUtil.isEmpty(item?.time)) {
            return ""
        }
        var postTime = ""
        try {
            // Expects text in the "yyyy-MM-dd HH:mm:ss" pattern. Any parse or formatting failure
            // is swallowed and leaves postTime empty.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(item?.time ?: "")
            postTime = DateFormatManager.getInstance().formatNewsDetailSubTitleTime(date!!.time)
        } catch (e: Exception) {
        }
        return postTime
    }

    /**
     * The card and navigator are read on each call and captured by the click lambda, so a later
     * setData replaces the listener with fresh values.
     */
    private fun setListener(item: Item?, channelId: String?) {
        val card = item?.getCard()
        Services.instance()
        val cpNavigator: CpNavigator? = Services.get(CpNavigator::class.java)
        omContainer.setOnClickListener {
            // With no card the click does nothing. Otherwise it routes to the author detail page
            // with the card, the navigator's item built from it, the channel id, and the share
            // text under the selected_tab key.
            card?.also { card ->
                RouterFacade.requestFromString(context, "/user/cp/detail")
                    .putParcelable("RSS_MEDIA_ITEM", card)
                    .putParcelable("com.tencent.news.detail", cpNavigator?.guestToItem(card) as Parcelable)
                    .putString("com.tencent_news_detail_chlid", channelId)
                    .putString("selected_tab", cpNavigator?.buildShareText(item))
                    .go()
            }
        }
        // Exposure reporting is attached to the container each time data is bound.
        omContainer.reportExposure("em_user_head")
    }

    /**
     * A null item still reaches every step; the focus button hides itself when no card is found.
     */
    fun setData(item: Item?, channelId: String?) {
        setOmPortrait(item)
        setOmNick(item)
        setOmDesc(item)
        setFocusBtn(item)
        setListener(item, channelId)
    }
}
