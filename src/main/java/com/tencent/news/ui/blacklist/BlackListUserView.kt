/*
 * Draws one user row: an avatar with an optional VIP badge, the nickname, and a block or unblock
 * label. setData fills all three from a GuestInfo. Tapping the label sends clickListener the
 * opposite of the current isMyBlack value, wrapped in EventCollector's before and after click
 * calls. This view never assigns isMyBlack itself, so the label changes only when setData is
 * called again.
 */
package com.tencent.news.ui.blacklist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.vip.VipType
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResIds
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.usercenter.UserCenterIds
import com.tencent.news.usercenter.UserCenterLayouts
import com.tencent.news.usercenter.UserCenterStrings
import com.tencent.news.utils.AppUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class BlackListUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var clickListener: BlackStateListener? = null

    /**
     * Each child view is looked up once, on first use, after init has inflated the layout into
     * this frame.
     */
    private val portraitView by lazy { findViewById<PortraitView>(ResIds.portrait_view) }
    private val mediaName by lazy { findViewById<TextView>(ResIds.media_name) }
    private val blockStatusContainerView by lazy { findViewById<FrameLayout>(UserCenterIds.block_status_container) }
    private val blockStatusView by lazy { findViewById<TextView>(UserCenterIds.block_status) }

    init {
        LayoutInflater.from(context).inflate(UserCenterLayouts.view_black_list_user, this, true)
    }

    private fun setBlockStatus(info: GuestInfo) {
        // The click handler captures this info, so a recycled view rebinds it on every setData
        // call; with a null clickListener, a tap only reaches the event collector calls.
        blockStatusContainerView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            clickListener?.onBlackStateChanged(info, !info.isMyBlack)
            EventCollector.getInstance().onViewClicked(view)
        }

        blockStatusView.text = AppUtil.getString(
            if (info.isMyBlack) UserCenterStrings.black_list_unblock else UserCenterStrings.black_list_block
        )
    }

    private fun setMediaName(info: GuestInfo) {
        mediaName.text = info.getNonEmptyNick()
    }

    private fun setPortrait(info: GuestInfo) {
        val avatarRes = GuestInfoUtils.getAvatarResByGuest(info)
        val placeHolder = avatarRes
        portraitView.setPortraitImageHolder(placeHolder)

        val builder = VipPortraitBuilder.create()
            .setTag(info.getHead_url())
            .setText(info.getNick())
            .setSizeConfig(PortraitSize.MIDDLE2)
            
        // The portrait shows the VIP badge only when vip_place is not right-aligned; otherwise
        // VipType.NONE suppresses it here.
        if (!ListImageUtils.isRightAlign(info.vip_place)) {
            builder.setVipResource(info.getVipTypeNew())
        } else {
            builder.setVipType(VipType.NONE)
        }
        portraitView.setData(builder.build())
    }

    fun setData(info: GuestInfo?) {
        // Null input leaves the previous row's content on screen.
        info ?: return

        setPortrait(info)
        setMediaName(info)
        setBlockStatus(info)
    }
}
