/*
 * A ConstraintLayout header that shows a guest card's portrait, nickname, VIP badge and VIP
 * description, and opens that guest's detail page when tapped. The init block inflates the layout
 * into this view and tags it for reporting, the child views are then found lazily by id, and
 * setData binds an Item's card and installs the click handler. Every method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call and its arguments are
 * handed to it and the local body is skipped.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.reportView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.util.create as createGuestPortrait
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.user.cp.api.CpNavigator
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.JvmOverloads

class FocusCpTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child view is looked up by findViewById only on first access. It relies on the layout
     * inflated in init having added the matching id, or the lookup yields null.
     */
    private val avatar: Lazy<PortraitView> = lazy(object : () -> PortraitView {
        override fun invoke(): PortraitView {
            val redirector = PatchRedirectCenter.getRedirector(28021, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as PortraitView
            }
            return this@FocusCpTitle.findViewById<PortraitView>(ResIds.avatarId)
        }
    })

    private val title: Lazy<TextView> = lazy(object : () -> TextView {
        override fun invoke(): TextView {
            val redirector = PatchRedirectCenter.getRedirector(28023, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as TextView
            }
            return this@FocusCpTitle.findViewById<TextView>(ResIds.titleId)
        }
    })

    private val vip: Lazy<AsyncImageView> = lazy(object : () -> AsyncImageView {
        override fun invoke(): AsyncImageView {
            val redirector = PatchRedirectCenter.getRedirector(28024, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as AsyncImageView
            }
            return this@FocusCpTitle.findViewById<AsyncImageView>(ResIds.vipId)
        }
    })

    private val desc: Lazy<TextView> = lazy(object : () -> TextView {
        override fun invoke(): TextView {
            val redirector = PatchRedirectCenter.getRedirector(28022, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as TextView
            }
            return this@FocusCpTitle.findViewById<TextView>(ResIds.descId)
        }
    })

    /**
     * Converts the guest into an Item through the CpNavigator service and returns without
     * navigating if that service is not registered. If the Item is not Parcelable, null is passed
     * as the extra.
     */
    private fun goToCpActivity(guestInfo: GuestInfo, channel: String?) {
        val redirector = PatchRedirectCenter.getRedirector(28025, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, guestInfo, channel)
            return
        }
        val cpNavigator = Services.get(CpNavigator::class.java) ?: return
        val item = cpNavigator.guestToItem(guestInfo)
        val parcelable = item as? Parcelable
        // The caller's channel is forwarded to the router so the detail page is opened under the
        // same channel.
        RouterFacade.requestFromUrlChannel(getContext(), "/user/cp/detail", channel).withParcelable("com.tencent.news.detail", parcelable).navigate()
    }

    /**
     * The four getters share one pattern: return the lazily found view unless a redirector
     * supplies a replacement.
     */
    private fun getAvatar(): PortraitView {
        val redirector = PatchRedirectCenter.getRedirector(28025, 3.toShort())
        return if (redirector == null) avatar.value else redirector.redirect(3.toShort(), this) as PortraitView
    }

    private fun getDesc(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(28025, 6.toShort())
        return if (redirector == null) desc.value else redirector.redirect(6.toShort(), this) as TextView
    }

    private fun getTitle(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(28025, 4.toShort())
        return if (redirector == null) title.value else redirector.redirect(4.toShort(), this) as TextView
    }

    private fun getVip(): AsyncImageView {
        val redirector = PatchRedirectCenter.getRedirector(28025, 5.toShort())
        return if (redirector == null) vip.value else redirector.redirect(5.toShort(), this) as AsyncImageView
    }

    /**
     * Binds the card of the given item, or hides the whole header when there is nothing to show.
     */
    fun setData(item: Item?, channel: String?) {
        val redirector = PatchRedirectCenter.getRedirector(28025, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, item, channel)
            return
        }
        // Hiding first means a null item, or an item whose getCard returns null, leaves the view
        // GONE (8) rather than still showing an earlier card.
        setVisibility(8)
        val card: GuestInfo? = item?.getCard()
        if (card == null) {
            return
        }
        setVisibility(0)
        getAvatar().setData(createGuestPortrait(card, PortraitSize.SMALL2, 0))
        getTitle().setText(card.nick)
        // A null resource for card.vipTypeNew hides the badge below. For example, a type with no
        // configured resource gives resource null, so the icons are null and the badge is set
        // GONE.
        val resource: VipResourceConfig.Data? = VipResourceConfig.getResource(card.vipTypeNew)
        val vipView = getVip()
        val icon = resource?.icon
        val iconNight = resource?.iconNight
        // Used both as the icon placeholder and as this view's background
        val colorRes = AttrRes2.attrGroup4Sub16
        // Picks the day or night icon and shows the colorRes fill until an image is loaded or when
        // none is given.
        SkinHelper.loadImageWithDefault(vipView, icon, iconNight, colorRes)
        // Calls getVip() again, which resolves to the same lazily found view as vipView.
        getVip().setVisibility(if (resource != null) 0 else 8)
        getDesc().setText(card.vipDesc)
        SkinHelper.setViewBackgroundRes(this, colorRes)
        // The listener captures this call's card and channel, so each setData replaces the
        // previous target. The EventCollector calls bracket the navigation so the click is
        // reported both before and after it runs.
        setOnClickListener { view ->
            val clickRedirector = PatchRedirectCenter.getRedirector(28025, 11.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(11.toShort(), this, card, channel, view)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(view)
            goToCpActivity(card, channel)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * Runs after the property initializers, but the lazy views are only resolved later, once this
     * inflation has added the children.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(28025, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, Integer.valueOf(defStyleAttr))
        } else {
            inflate(getContext(), NewsListResourceIds.focusCpTitleLayout, this)
            // Tags the view with the "em_user_head" element id for automatic reporting.
            this.reportView("em_user_head")
        }
    }

    companion object {
        private const val TAG = "FocusCpTitle"
    }
}
