/*
 * Binds a guest's portrait, nickname and VIP description into views that are looked up from a root
 * view, which may be null. Construction applies text-size level 3 and padding and margin scaling
 * at once, which also forces the two lazily found layouts to resolve. setGuestInfo is the only
 * public entry point. It ignores null and otherwise fills the portrait, then the nick, then the
 * VIP description. Each part hides its view when its source text is empty.
 */
package com.tencent.news.pay

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleMarginsByPower
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsD
import com.tencent.news.vip.api.VipAttrIds

class CpInfoViewHolder(view: View?) {
    /**
     * Declared lazy, but initViews reads it during construction, so the lookup still happens when
     * the holder is created.
     */
    val cpInfoContainer by lazy { view?.findViewById<View>(VipResIdsB.cpInfoContainer) }
    val portraitView: PortraitView? = view?.findViewById(ResIds.portrait)
    val nickView: TextView? = view?.findViewById(ResIds.nick)
    val vipDescView: TextView? = view?.findViewById(ResIds.vipDesc)
    val cpRightsReminderInfoLayout by lazy { view?.findViewById<View>(VipResIdsB.cpRightsReminderInfoLayout) }

    init {
        initViews()
    }

    private fun initViews() {
        TextSizeHelper.applyTextSizeLevel(nickView, 3)
        TextSizeHelper.applyTextSizeLevel(vipDescView, 3)
        cpInfoContainer.scalePadding(false)
        cpRightsReminderInfoLayout.scalePadding(false)
        cpRightsReminderInfoLayout.scaleMarginsByPower(1.0f, false)
    }

    fun setGuestInfo(guestInfo: GuestInfo?) {
        if (guestInfo != null) {
            bindGuestInfo(guestInfo)
        }
    }

    /**
     * Hides the portrait and skips building when head_url is null or empty. Otherwise it sets
     * center-crop scaling and a placeholder before setting the data.
     */
    private fun bindPortrait(guestInfo: GuestInfo?,portraitView: PortraitView) {
        val headUrl: String? = guestInfo?.head_url
        if (StringUtil.isEmpty(headUrl)) {
            ViewUtils.setVisibleOrGone(portraitView, false)
            return
        }
        portraitView.getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP)
        portraitView.getPortrait().setScaleType(ImageView.ScaleType.CENTER_CROP)
        portraitView.setPortraitImageHolder(ResIdsPrimary.portraitPlaceholder)
        // head_url goes in as the title and nick as the subtitle. A missing vipTypeNew falls back
        // to 0 and a missing suid falls back to an empty string.
        val portraitInfo2 = PortraitInfo2.PortraitInfoBuilder.create()
            .setTitle(headUrl)
            .setSubtitle(guestInfo?.nick)
            .setPortraitSize(PortraitSize.LARGE2)
            .setLiveGravity(DimenUtils.getDimensionPixelSize(ResourceIds.liveGravityDimen))
            .setTagWidth(VipAttrIds.tagWidth)
            .setVipInfo(VipResourceConfig.getResource(guestInfo?.vipTypeNew ?: 0))
            .setAlwaysShown(ListImageUtils.isRightAlign(guestInfo?.vip_place))
            .setLiveRoomInfo(guestInfo?.liveInfo)
            .setSuid(guestInfo?.suid ?: "")
            .build()
        portraitView.setData(portraitInfo2)
        // Set visible explicitly because an earlier bind with no head_url may have hidden this
        // reused view.
        portraitView.visibility = View.VISIBLE
    }

    private fun bindGuestInfo(guestInfo: GuestInfo) {
        // The portrait is bound only when its view was found, since bindPortrait needs a non-null
        // view.
        portraitView?.let { bindPortrait(guestInfo, it) }
        bindNick(guestInfo)
        bindVipDesc(guestInfo)
    }

    private fun bindNick(guestInfo: GuestInfo) {
        nickView?.let { it.text = guestInfo.nick }
        ViewUtils.setVisibleOrGone(vipDescView, !TextUtils.isEmpty(guestInfo.nick))
    }

    private fun bindVipDesc(guestInfo: GuestInfo) {
            if (!TextUtils.isEmpty(guestInfo.vipDesc)) {
            vipDescView?.let {
                // Formats the trimmed vipDesc into the skin's format string. Trimming drops
                // leading and trailing characters up to and including space, such as tabs and
                // newlines.
                it.text = SkinInternalHelper.getSkinResources().getString(
                    VipResIdsD.vipDescFormat, guestInfo.vipDesc.trim { c -> c <= ' '})

            }
        }
        // Visibility follows whether vipDesc is empty, so the view is hidden when there is no
        // description.
        ViewUtils.setVisibleOrGone(vipDescView, !TextUtils.isEmpty(guestInfo.vipDesc))
    }
}
