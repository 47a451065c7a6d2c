/*
 * This class is registered as a singleton GuestCardViewFactory and is also the GuestCardView it
 * returns. createGuestCardView builds a skinned RightsReminderPortraitView, keeps it in
 * portraitView and returns this. getView and bindGuest then act on the most recently created view.
 * Before the first creation they return null or do nothing.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.R
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.view.RightsReminderPortraitView
import com.tencent.news.vip.ui.GuestCardView
import com.tencent.news.vip.ui.GuestCardViewFactory

@Service(service = GuestCardViewFactory::class, singleton = true)
class RightsReminderPortraitHolder : GuestCardView, GuestCardViewFactory {

    var portraitView: RightsReminderPortraitView? = null
        private set

    override fun createGuestCardView(context: Context, parent: ViewGroup?): GuestCardView {
        val holder = RightsReminderPortraitView(context)
        holder.setParentLayout(parent)
        SkinUtil.setBackgroundResource(holder, R.drawable.guest_card_view_portrai_bg)
        // Each creation replaces the previous view, and because the service is a singleton, all
        // callers share the latest one.
        portraitView = holder
        return this
    }

    override fun bindGuest(guestInfo: GuestInfo?, channel: String?) {
        bindData(guestInfo, channel)
    }

    override fun getView(): View? {
        return portraitView
    }

    fun bindData(guestInfo: GuestInfo?, channel: String?) {
        // An empty string is always passed as the third argument.
        portraitView?.setData(guestInfo, channel, "")
    }
}
