/*
 * A list view holder that shows one guest card (avatar, optional VIP badge, nickname and two text
 * lines) and handles taps on it. Child views are looked up lazily through the getters the first
 * time they are needed. The constructor block attaches two click handlers that read currentData
 * when the tap happens, so a row must be bound before a tap can be handled. onBindContent casts
 * the holder to TeacherDefaultModel and hands it to bindData to fill the views. Tapping the ask
 * view opens a Q&A page; tapping elsewhere on the row opens the guest's comment page; each handler
 * calls EventCollector before and after its work.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.core.list.model.KmmBaseFeedsItem
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.api.QaNavigatorApi
import com.tencent.news.qa.event.EventResIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.SkinHelper
import com.tencent.news.user.GuestCommentRouter
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TeacherCell(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    /**
     * Each view is wrapped in a Lazy, so findChildView runs only on the first getter call. All the
     * wrappers are assigned in init, so the getters' !! holds once construction is done.
     */
    private var avatar: Lazy<AsyncImageView?>? = null
    private var vipIcon: Lazy<AsyncImageView?>? = null
    private var name: Lazy<TextView?>? = null
    private var desc: Lazy<TextView?>? = null
    private var info: Lazy<TextView?>? = null
    private var divider: Lazy<View?>? = null
    private var ask: Lazy<View?>? = null
    private var goToGuestPage: Lazy<GuestCommentRouter?>? = null
    override fun onBindContent(item: ListItemHolder) {
        // The cast throws ClassCastException if the list supplies any holder other than
        // TeacherDefaultModel.
        bindData(item as TeacherDefaultModel)
    }
    fun getAskView(): View? {
        return ask!!.value
    }

    fun getAvatar(): AsyncImageView? {
        return avatar!!.value
    }

    fun getDesc(): TextView? {
        return desc!!.value
    }

    fun getDivider(): View? {
        return divider!!.value
    }

    fun getGoToGuestPage(): GuestCommentRouter? {
        return goToGuestPage!!.value
    }

    fun getInfo(): TextView? {
        return info!!.value
    }

    fun getName(): TextView? {
        return name!!.value
    }

    fun getVipIcon(): AsyncImageView? {
        return vipIcon!!.value
    }

    fun bindData(model: TeacherDefaultModel) {
        // The divider is hidden for the row at position 0 and shown for every later row.
        ViewUtils.setVisibleOrGone(getDivider(), model.position != 0)
        val guestInfo: GuestInfo = model.item.getCard()

        //头像
        SkinHelper.loadImageWithDefault(getAvatar(), guestInfo.icon, guestInfo.icon, 0)

        //vip 图标
        val vipIconLight = guestInfo.vip_icon
        val vipIconNight = guestInfo.vip_icon_night
        // The badge is shown only when both the light and night URLs are non-empty. For example, a
        // light URL with a null night URL hides it.
        if (vipIconLight.isNullOrEmpty() || vipIconNight.isNullOrEmpty()) {
            val vipIconView: View? = getVipIcon()
            // Visibility is written only when it differs from the current value.
            if (vipIconView != null && vipIconView.visibility != View.GONE) {
                vipIconView.visibility = View.GONE
            }
        } else {
            val vipIconView: View? = getVipIcon()
            if (vipIconView != null && vipIconView.visibility != View.VISIBLE) {
                vipIconView.visibility = View.VISIBLE
            }
            SkinHelper.loadImageWithDefault(getVipIcon(), guestInfo.vip_icon, guestInfo.vip_icon_night, 0)
        }

        //名称
        ViewUtils.setTextOrGone(getName(), model.item.getCard().nick)

        //描述
        ViewUtils.setTextOrHide(getDesc(), guestInfo.vipDesc)

        //信息
        ViewUtils.setTextOrGone(getInfo(), guestInfo.desc)
    }

    init {
        avatar = lazy { findChildView<AsyncImageView>(EventResIds.avatar, view) }
        vipIcon = lazy { findChildView<AsyncImageView>(EventResIds.vipIcon, view) }
        name = lazy { findChildView<TextView>(EventResIds.name, view) }
        desc = lazy { findChildView<TextView>(EventResIds.desc, view) }
        info = lazy { findChildView<TextView>(EventResIds.info, view) }
        divider = lazy { findChildView<View>(EventResIds.divider, view) }
        ask = lazy { findChildView<View>(EventResIds.ask, view) }
        goToGuestPage = lazy { GuestCommentRouter() }
        // Exposure reporting for the ask view is registered once per holder, at construction,
        // under the element id "em_question".
        getAskView().reportExposure("em_question")
        getAskView()!!.setOnClickListener { view1 ->
            EventCollector.getInstance().onViewClickedBefore(view1)
            val provider: QaNavigatorApi? = Services.get<QaNavigatorApi>(QaNavigatorApi::class.java)
            if (provider != null) {
                val context: Context = view.context
                // The Q&A page gets the item id (an empty string if the item is null), the card's
                // suid, the model title, and an empty final argument.
                val kmmItem: KmmBaseFeedsItem? = (currentData as TeacherDefaultModel).item
                provider.openQaPageFromSource(context,
                        kmmItem?.id ?: "",
                        (currentData as TeacherDefaultModel).item.getCard().suid,
                        (currentData as TeacherDefaultModel).title,
                        "")
            }
            // This onViewClicked call and the onViewClickedBefore call at the start of the handler
            // enclose the navigation.
            EventCollector.getInstance().onViewClicked(view1)
        }
        view.setOnClickListener { view1 ->
            EventCollector.getInstance().onViewClickedBefore(view1)
            // The GuestCommentRouter is created on the first tap and then reused for later taps on
            // this holder.
            getGoToGuestPage()!!.openComment((currentData as TeacherDefaultModel).item.getCard(), (currentData as TeacherDefaultModel).title, view.context)
            EventCollector.getInstance().onViewClicked(view1)
        }
    }
}
