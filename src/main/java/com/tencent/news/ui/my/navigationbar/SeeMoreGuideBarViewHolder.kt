package com.tencent.news.ui.my.navigationbar

import android.view.View
import android.widget.TextView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Binds the item's title into a text view and makes the whole row clickable. A click opens the
 * item's schemeFrom through the router when scheme is non-empty. Otherwise it opens the guest's
 * space through the UserMediaHelper service with the "weibo" tag. Each click is wrapped by the
 * event collector's before and after calls.
 */
class SeeMoreGuideBarViewHolder(view: View) : BaseNewsViewHolder<SeeMoreGuideItem>(view) {
    /**
     * The view is looked up once, on first access, and then reused on later binds.
     */
    val mainTitle: TextView by lazy {
        view.findViewById(ResIds.c3)
    }

    override fun onBindContent(holder: ListItemHolder?) {
        // A null holder stays null, but a holder of another type throws a ClassCastException here.
        val data = holder as SeeMoreGuideItem?
        mainTitle.text = data?.item?.title
        itemView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // A null data, a null item or an empty scheme all take the guest-space branch.
            if (!data?.item?.scheme.isNullOrEmpty()) {
                RouterFacade.requestFromString(context3, data?.item?.schemeFrom).start()
            } else {
                val guestInfo = UserInfoManager.getGuestInfo()
                Services.callMayNull(UserMediaHelper::class.java) {
                    it.openGuestSpaceAlt(context3, guestInfo, dataKey, "weibo", null)
                }
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
