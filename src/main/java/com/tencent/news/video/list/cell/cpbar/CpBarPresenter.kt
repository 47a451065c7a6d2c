/*
 * Binds an item's author data onto a CpBarView: avatar, nickname, description, subscribe button
 * and share button. attach must run before bindItem, because the view is lateinit and both binder
 * objects fetch their target views through getView() only when binding. bindItem resolves the
 * author, falling back to a fixed placeholder, and stores it for getGuestInfo. It then hands item
 * and source to the avatar and name binders and pushes the remaining fields straight into the
 * view.
 */
package com.tencent.news.video.list.cell.cpbar

import android.view.View
import android.widget.TextView
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.newslist.behavior.GuestAvatarBehavior
import com.tencent.news.newslist.behavior.GuestNameBinder
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.utils.text.StringUtil

open class CpBarPresenter {
    /**
     * Reading this before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var view: CpBarView

    private var guestInfo: GuestInfo? = null

    private fun setView(view: CpBarView) {
        this.view = view
    }

    open fun attach(view: CpBarView) {
        setView(view)
    }

    open fun getGuestInfo(): GuestInfo? = guestInfo

    private fun getView() = view

    /**
     * Views are looked up on each bind, so this object still works after the view is re-attached;
     * setPortraitBehavior can replace it.
     */
    private var portraitBehavior: GuestAvatarBehavior = object : GuestAvatarBehavior() {

        override fun getAvatarContainer(): View? {
            return getView().getCpClickArea()
        }

        override fun getPortraitView(): PortraitView? {
            return getView().getPortraitView()
        }

        override fun getPortraitConfig(): PortraitSizeConfig {
            return getView().getPortraitSize()
        }

        override fun getDefaultScope(): String {
            return "video"
        }
    }

    private var userNameBehavior: GuestNameBinder = object : GuestNameBinder() {
        override val nickView: TextView?
            get() = getView().getUserNameView()
    }

    open fun setPortraitBehavior(portraitBehavior: GuestAvatarBehavior) {
        this.portraitBehavior = portraitBehavior
    }

    open fun bindItem(item: Item?, pageSource: String, index: Int) {
        // A null item leaves the view and the stored guest as they were.
        item ?: return

        val itemGuest = ItemHelper.Helper.getGuestInfo(item, "示例资讯作者")
        // The fallback keeps guestInfo non-null, but itemGuest stays null, so the subscribe check
        // below can still tell the two cases apart.
        val guest = itemGuest
                ?: GuestInfo("", "", "", "示例资讯作者")
        this.guestInfo = guest

        // 绑定头像
        portraitBehavior.bindGuest(item, pageSource)

        // 绑定昵称
        userNameBehavior.bindNick(item)

        // 简介
        val desc = StringUtil.firstNotEmpty(guest.vipDesc, guest.desc)
        val dv = getView().getUserDescView()
        // vipDesc wins over desc; if both are empty or blank the description view is hidden.
        val renewDeserves = if (!desc.isNullOrBlank()) View.VISIBLE else View.GONE
        dv?.visibility = renewDeserves
        getView().getUserDescView()?.text = desc

        // 更新订阅数据
        getView().onSetSubscribeData()

        // 绑定订阅按钮
        val isCurrentUser = GuestInfoUtils.isCurrentUser(guest)
        // Shown only for a real author who is not the signed-in user; the placeholder author never
        // gets a subscribe button.
        val hasRenewDeserves = itemGuest != null && !isCurrentUser
        getView().setScribeButtonVisible(hasRenewDeserves)

        // 绑定 share 按钮
        getView().getShareButton()
                ?.presenter
                ?.setData(ButtonData(item, pageSource, index, null))
        // 显示 share 按钮
        getView().getShareButton()
                ?.presenter
                ?.show()
    }
}
