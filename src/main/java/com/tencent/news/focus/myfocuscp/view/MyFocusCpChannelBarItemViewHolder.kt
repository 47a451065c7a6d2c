/*
 * Shows a channel bar item as a user avatar and ties its size and background to the bar's
 * selection. bindData draws the avatar from a GuestInfo extra on the item's channel model.
 * setSelectedState jumps the avatar between scale 1.0 and 1.33 and shows or hides the background
 * view to match. slideBy sets scales in between while a slide is in progress and records them in
 * currentScale, which decides whether the background shows. Each item reports its own exposure.
 */
package com.tencent.news.focus.myfocuscp.view

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.focus.FocusViewIds
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.R
import com.tencent.news.ui.guest.view.VipPortraitBuilder

/**
 * 我关注-频道栏-item
 */
open class MyFocusCpChannelBarItemViewHolder(view: View) : ChannelBarBaseViewHolder(view) {

    /**
     * Views are looked up lazily on first use. bgView is nullable, so each visibility step is
     * skipped if findViewById finds no such view.
     */
    private val imageChannel: PortraitView by lazy { view.findViewById<PortraitView>(R.id.headImgId) }
    private val bgView: View? by lazy { view.findViewById<View>(FocusViewIds.focusBtnRootId) }

    override fun bindData(item: ChannelItem) {
        super.bindData(item)
        // If extraData is not an IChannelModel or no GuestInfo extra is found, nothing is set on
        // the portrait.
        val extraModel = item.extraData as? IChannelModel
        extraModel?.getChannelExtra(
            148,
            GuestInfo::class.java
        )?.also { guestInfo ->
            imageChannel.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(guestInfo.sex))
            imageChannel.setData(
                VipPortraitBuilder.create4()
                    .setTag(guestInfo.head_url)
                    .setVipResource(guestInfo.getVipTypeNew())
                    .setVipFlag(guestInfo.vip_place)
                    .setShadow(true)
                    .setPosition(0)
                    .setSizeConfig(PortraitSize.MIDDLE2)
                    .build()
            )
        }
    }

    private var currentScale = 1f
    override fun setSelectedState(selected: Boolean) {
        super.setSelectedState(selected)
        if (selected) {
            //选中状态
            setImageScale(CUR_IMG_SCALE)
            // Visibility is only written when it differs from the current value.
            bgView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        } else {
            //未选中状态
            setImageScale(DEFAULT_IMG_SCALE)
            bgView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        private const val CUR_IMG_SCALE = 1.33f
        private const val DEFAULT_IMG_SCALE = 1.0f
    }

    private fun setImageScale(scale: Float) {
        imageChannel.scaleX = scale
        imageChannel.scaleY = scale
    }

    override fun slideBy(isSlideToLeft: Boolean, progress: Float) {
        super.slideBy(isSlideToLeft, progress)
        // Sliding left grows the scale from 1.0 with progress, and sliding right shrinks it from
        // about 1.33. For example, progress 0.5 on a left slide gives 0.5*0.33+1 = 1.165.
        currentScale = if (isSlideToLeft) {
            val pre = progress * 0.33f + DEFAULT_IMG_SCALE
            setImageScale(pre)
            pre
        } else {
            val next = (1 - progress) * 0.33f + DEFAULT_IMG_SCALE
            setImageScale(next)
            next
        }

        // Below CUR_IMG_SCALE the background is hidden, so in the 1.165 case it is GONE. It shows
        // only once the scale reaches the selected size.
        if (currentScale < CUR_IMG_SCALE) {
            bgView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        } else {
            bgView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reports under the element id "em_user_head" on itemView with exposure on. The item argument
     * is not used.
     */
    override fun reportItemExpose(item: ChannelItem) {
        ElementReporter.Builder()
            .setElementWithId(itemView, "em_user_head")
            .setEnableExposure(true)
            .report()
    }
}
