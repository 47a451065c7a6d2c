/*
 * Fills a list item's guest avatar and routes taps on it to a profile page. bindGuest stores the
 * item and source, resolves guest info with a default author name, wires both the portrait and its
 * container to this listener, and pushes the PortraitInfo2 built by buildPortraitInfo into the
 * portrait view. onClick later reads the stored item and source, so it depends on bindGuest having
 * run.
 */
package com.tencent.news.newslist.behavior

import android.view.View
import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.user.api.GuestPortraitChecker
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 用于 ListItem 内一些 Guest 头像的更新和处理
 */
abstract class GuestAvatarBehavior: BehaviorMarker, View.OnClickListener {

    var item: Item? = null
    var source: String = ""

    /**
     * 获取 ListItem -> 布局文件 -> 中的头像控件容器
     */
    abstract fun getAvatarContainer(): View?

    /**
     * 默认作者名称
     */
    open fun getDefaultAuthorName(): String {
        return "示例资讯作者"
    }

    /**
     * 获取 ListItem -> 布局文件 -> 中的头像显示控件
     */
    abstract fun getPortraitView(): PortraitView?

    /**
     * 获取 ListItem -> 布局文件 -> 中的头像view尺寸
     */
    abstract fun getPortraitConfig(): PortraitSizeConfig

    /**
     * 头像跳转部分全为“all”
     */
    open fun getDefaultScope(): String {
        return "all"
    }

    /**
     * 绑定数据
     */
    fun bindGuest(item: Item?, source: String): Boolean {
        // A null item returns false and leaves the stored item, source and views untouched.
        item ?: return false

        this.item = item
        this.source = source

        var isShowPortrait = true
        var guestInfo = ItemHelper.Helper.getGuestInfoWithDef(item, getDefaultAuthorName())
        // With no guest info, a blank guest carrying only the default name is still rendered, but
        // the false return tells the caller the portrait should not show.
        if (guestInfo == null) {
            guestInfo = GuestInfo("", "", "", getDefaultAuthorName())
            isShowPortrait = false
        }
        getPortraitView()?.setOnClickListener(this)
        getAvatarContainer()?.setOnClickListener(this)

        guestInfo.debuggingPortrait()
        // 设置头像及头像框
        getPortraitView()?.setData(buildPortraitInfo(guestInfo).build())

        return isShowPortrait
    }

    fun buildPortraitInfo(guestInfo: GuestInfo): PortraitInfo2.PortraitInfoBuilder {
        // The icon becomes the title and the nick the subtitle. The VIP badge is always shown when
        // ListImageUtils treats vip_place as right-aligned, and a null suid becomes an empty
        // string.
        return PortraitInfo2.PortraitInfoBuilder.create()
            .setTitle(guestInfo.icon)
            .setSubtitle(guestInfo.nick)
            .setPortraitSize(getPortraitConfig())
            .setVipInfo(VipResourceConfig.getResource(guestInfo.vipTypeNew))
            .setAlwaysShown(ListImageUtils.isRightAlign(guestInfo.vip_place))
            .setShowBorder(true)
            .setLiveRoomInfo(guestInfo.liveInfo)
            .setSuid(guestInfo.suid ?: "")
    }

    override fun onClick(v: View?) {
        EventCollector.getInstance().onViewClickedBefore(v)
        // Nothing happens when the item has no card.
        item?.getCard()?.let { card ->
            // 优先走GuestPortraitChecker，只有GuestPortraitChecker未处理时才走CpLauncher
            val handled: Boolean = (Services.get(GuestPortraitChecker::class.java))?.run {
                handlePortraitClick(getPortraitView()?.context, item, card, getPortraitConfig())
            } ?:false
            if (!handled) {
                Services.get(CpLauncher::class.java)?.openCpSimple(getPortraitView()?.context, card, source, getDefaultScope())
            }
        }
        EventCollector.getInstance().onViewClicked(v)
    }
}
