/*
 * Opens the CP detail route with the member_area tab selected, starting from either a list Item or
 * a NewsDetailItem. Both entry points do the same steps: return on a null item, derive guest info,
 * convert it to an item through the CpNavigator service, and pass that as a Parcelable extra. They
 * differ only in where the guest info comes from.
 */
package com.tencent.news.ui.listitem.helper

import android.content.Context
import android.os.Parcelable
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.view.GuestInfoHelper
import com.tencent.news.user.cp.api.CpNavigator
import kotlin.jvm.JvmStatic

/**
 * 打开 CP 详情页并选中“member_area”标签。
 * 支持来源：Item / NewsDetailItem
 */
object CpDetailNavigator {

    /**
     * 从 [Item] 打开 CP 详情页的“member_area”标签。
     */
    @JvmStatic
    fun openCpDetailFromItem(item: Item?, context: Context) {
        // A null item means no navigation at all.
        item ?: return
        val guestInfo = GuestInfoHelper.getGuestInfo(item)
        // The service lookup may yield null. The route still opens, with a null detail extra, when
        // guest info is missing, the service is absent, or the converted item is not Parcelable.
        val cpNavigator = Services.get(CpNavigator::class.java)
        RouterFacade.requestFromString(context, "/user/cp/detail")
            .putParcelable("com.tencent.news.detail", guestInfo?.let { cpNavigator?.guestToItem(it) } as? Parcelable)
            .putString("selected_tab", "member_area")
            .go()
    }

    /**
     * 从 [NewsDetailItem] 打开 CP 详情页的“member_area”标签。
     */
    @JvmStatic
    fun openCpDetailFromNewsDetail(item: NewsDetailItem?, context: Context) {
        item ?: return
        // Here the guest info is built from the extra item and the simple detail, not from a list
        // Item.
        val guestInfo = GuestInfoHelper.getGuestInfo(item.mNewsExtraItem, item.mSimpleNewsDetail)
        val cpNavigator = Services.get(CpNavigator::class.java)
        // The same route, extra key and tab value as openCpDetailFromItem.
        RouterFacade.requestFromString(context, "/user/cp/detail")
            .putParcelable("com.tencent.news.detail", guestInfo?.let { cpNavigator?.guestToItem(it) } as? Parcelable)
            .putString("selected_tab", "member_area")
            .go()
    }
}
