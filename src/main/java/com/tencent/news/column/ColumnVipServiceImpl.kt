/*
 * Implements ColumnPayApi on top of three sources: the local relation lookup in ColumnVipHelperKt,
 * ColumnDialogHelper for dialogs and the recharge panel, and ColumnVipManager for purchase and
 * price checks. Items are sorted by two tests, ListItemUtils2.needsPayColumn and hasVipTagInItem,
 * which each method combines in its own way. unlockColumn writes through CpRelationManager, the
 * same manager whose list isExistColumnVipRelation reads for isPurchased and checkPaidStatus. Most
 * methods first hand the call to a PatchRedirectCenter redirector under id 19828 when one exists.
 */
package com.tencent.news.column

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.column.helper.ColumnDialogHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.vip.CpRelationManager
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Holds no fields, so every answer comes from the arguments and the helpers and managers it calls.
 */
@Service
class ColumnVipServiceImpl : ColumnPayApi {

    init {
        val redirector = PatchRedirectCenter.getRedirector(19828, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun isPayItem(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19828, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this, item) as Boolean
        }
        // Example: an item in a paid column whose tag id is not in the relation list gives true
        // here. Once the id is in the list, isFreeItem gives true instead. An item outside paid
        // columns gives false from both.
        return ListItemUtils2.needsPayColumn(item) && !hasVipTagInItem(item)
    }

    override fun isColumnItem(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19828, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, item) as Boolean
        }
        // Ignores needsPayColumn, so any item whose tag id is in the relation list counts, whether
        // it is in a paid column or not.
        return hasVipTagInItem(item)
    }

    override fun isFreeItem(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19828, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this, item) as Boolean
        }
        return ListItemUtils2.needsPayColumn(item) && hasVipTagInItem(item)
    }

    override fun showColumnPayDialog(type: Int, context: Context, item: Item?, params: HashMap<String, String>?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19828, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, type, context, item, params) as Boolean
        }
        // Returns whatever checkAndShowPayDialog reports; type and params are passed along as
        // given.
        return ColumnDialogHelper.checkAndShowPayDialog(type, item, params, context)
    }

    override fun openRechargePanel(context: Context) {
        ColumnDialogHelper.showPurchaseCoinsDialogProxy(context)
    }

    override fun unlockColumn(id: String) {
        val redirector = PatchRedirectCenter.getRedirector(19828, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, id)
            return
        }
        // Records the id through CpRelationManager, whose column relation list is the one that
        // isPurchased and the item checks search.
        CpRelationManager.addColumnRelation(id)
    }

    override fun isPurchased(tagId: String?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19828, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, tagId) as Boolean
        }
        return isExistColumnVipRelation(tagId)
    }

    override fun isLoginRequired(context: Context): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19828, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, context) as Boolean
        }
        // Calls the same helper as openRechargePanel and returns the Boolean that helper gives
        // back.
        return ColumnDialogHelper.showPurchaseCoinsDialogProxy(context)
    }

    override fun canShowPay(detail: SimpleNewsDetail): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19828, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, detail) as Boolean
        }
        // Unlike isPurchased, this check goes through ColumnVipManager with the whole detail
        // rather than the local tag id lookup.
        return ColumnVipManager.isColumnPurchased(detail)
    }

    override fun getDetail(item: Item?): SimpleNewsDetail {
        val redirector = PatchRedirectCenter.getRedirector(19828, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this, item) as SimpleNewsDetail
        }
        // Returns a new detail carrying only the item's payment column info, tag info, user info
        // and card. A null item yields an empty detail, never null.
        val detail = SimpleNewsDetail()
        if (item == null) return detail
        detail.paymentColumnInfo = item.paymentColumnInfo
        detail.tagInfoItem = item.getTagInfoItem()
        detail.userInfo = item.getUserInfo()
        detail.card = item.getCard()
        return detail
    }

    override fun checkPaidStatus(tagIds: List<String>): Map<String, Boolean> {
        val redirector = PatchRedirectCenter.getRedirector(19828, 12.toShort())
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(12.toShort(), this, tagIds) as Map<String, Boolean>
        }
        // Looks up each id separately. Duplicate ids collapse into one map key, and an empty list
        // gives an empty map.
        return tagIds.associateWith { isExistColumnVipRelation(it) }
    }

    override suspend fun fetchColumnPrice(tagIds: HashMap<String, String>): ColumnPriceData? {
        val redirector = PatchRedirectCenter.getRedirector(19828, 4.toShort())
        if (redirector != null) {
            // The patch receives the continuation and may either return a result or suspend
            return suspendCoroutineUninterceptedOrReturn { continuation: Continuation<ColumnPriceData?> ->
                redirector.redirect(4.toShort(), this, tagIds, continuation)
            }
        }
        // Without a redirector, the price request is left entirely to ColumnVipManager with the
        // same tag map.
        return ColumnVipManager.fetchPriceData(tagIds)
    }
}
