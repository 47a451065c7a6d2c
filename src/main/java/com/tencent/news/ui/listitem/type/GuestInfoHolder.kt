/*
 * Drives the guest bar of a list item, which is an avatar image and a nickname inside a clickable
 * root view. The constructor looks up the three views and wires the click listener once. bind()
 * then stores the item and channel, and the listener reads them at click time to open the guest
 * space. The bar is shown only for items that pass isSportCpSpecial and is hidden for all others.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.CommonResIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.isSportCpSpecial
import com.tencent.news.user.api.UserMediaHelper

/**
 * guest info 信息条（头像 + 昵称）
 */
class GuestInfoHolder(val context: Context, view: View) {
    val rootView = view.findViewById<View>(CommonResIds.guestInfoBar)
    val iconView = view.findViewById<AsyncImageView>(ResIds.guestAvatar)
    val nameView = view.findViewById<TextView>(ResIds.guestName)
    /**
     * This is replaced on each bind and stays null until the first bind, so a click before binding
     * passes null to getGuestInfo.
     */
    var item: Item? = null
    var channel: String = ""

    fun setListeners() {
        rootView.setOnClickListener {
            // Services 只接受接口类型
            if (!UserMediaHelper::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(UserMediaHelper::class.java, "_default_impl_", null)?.openGuestSpaceAlt(context, GuestInfoUtils.getGuestInfo(item), channel, "all", null)
        }
    }

    fun bind(item: Item, channel: String) {
        this.item = item
        this.channel = channel

        // Returning early leaves the name and avatar from any earlier binding in place, which is
        // not visible because the bar is gone.
        if (!isSportCpSpecial(item)) {
            rootView.visibility = View.GONE
            return
        } else {
            rootView.visibility = View.VISIBLE
        }

        nameView.text = GuestInfoUtils.getNick(item)

        val guestInfo = GuestInfoUtils.getGuestInfo(item)
        // With no guest, an empty URL is passed, and the last argument still supplies an avatar
        // resource chosen for that null guest.
        val avatarIcon = if (guestInfo == null) "" else guestInfo.realIcon
        SkinHelper.loadImageWithDefault(iconView, avatarIcon, avatarIcon, GuestInfoUtils.getAvatarResByGuest(guestInfo))
    }

    init {
        setListeners()
    }
}
