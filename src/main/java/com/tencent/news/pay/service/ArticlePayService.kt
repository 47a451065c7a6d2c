/*
 * Decides whether opening an item's detail should be stopped by a pay or column prompt. A true
 * return means the click was handled here with a toast or a login redirect; false lets normal
 * navigation continue. openDetailWithBundle reads three pay flags from the item's extra data and
 * routes to handleColumnClick or handleArticleClick. Those two use isColumnLocked and
 * needsPayPrompt to decide whether to block. refreshDetail writes the same three keys, and any
 * missing or non-Boolean flag reads as false.
 */
package com.tencent.news.pay.service

import android.content.Context
import android.os.Bundle
import com.tencent.news.column.ColumnVipManager
import com.tencent.news.column.hasVipTagInItem
import com.tencent.news.extension.isTrue
import com.tencent.news.login.LoginGuard
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.UserColorRes
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.CommonTipsToast
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.vip.api.VipStringIds
import com.tencent.news.vip.api.interfaces.DetailNavigationApi

/**
 * [ArticlePayService] 处理文章和专栏支付
 */
@Service(service = DetailNavigationApi::class, singleton = true)
class ArticlePayService : DetailNavigationApi {
    /**
     * Without a main-available user this returns false at once, so such users are never blocked
     * here. When ColumnVipManager.isFreeColumnItem is true, only the column toast is shown and
     * navigation still proceeds. A need-pay article that fails isCpVipAccessible shows the article
     * toast and returns true to stop navigation.
     */
    override fun openDetail(context: Context, item: Item?): Boolean {
        // 判断用户的信息是否可用
        if (!UserInfoManager.getUserInfo().isMainAvailable) {
            return false
        }
        if (ColumnVipManager.isFreeColumnItem(item)) {
            ToastHelper.getInstance().showWithDuration(context.getString(VipStringIds.columnTip), 0)
        } else if (item?.isArticleNeedPay() == true && !isCpVipAccessible(item)) {
            ToastHelper.getInstance().showWithDuration(context.getString(VipStringIds.articleTip), 0)
            return true
        }
        return false
    }

    override fun openDetailWithBundle(context: Context, bundle: Bundle?): Boolean {
        if (bundle != null && bundle.containsKey("com.tencent.news.write")) {
            val item = bundle.getParcelable<Item>("com.tencent.news.write")
            // Each flag falls back to false when the item is null, the key is absent or the value
            // is not a Boolean. The value read from column_is_owned is later passed to
            // handleColumnClick as isOwned.
            val isArticleNeedPay = item?.getExtraDataParcel("article_is_need_pay") as? Boolean ?: false
            val isArticlePay = item?.getExtraDataParcel("article_is_pay") as? Boolean ?: false
            val isColumnNeedPay = item?.getExtraDataParcel("column_is_owned") as? Boolean ?: false

            // isColumn takes a nullable receiver, so a null item or tag still picks a branch;
            // anything not judged a column goes down the article path.
            val isColumn = item?.getTagInfoItem().isColumn()
            return if (isColumn) {
                handleColumnClick(context, item, isColumnNeedPay)
            } else {
                handleArticleClick(context, item, isArticleNeedPay, isArticlePay)
            }
        }
        return false
    }

    /**
     * A null paymentColumnInfo counts as unpaid through isTrue, so only the current user's own
     * card can make such a detail ready.
     */
    override fun isDetailReady(detail: SimpleNewsDetail): Boolean {
        val column = detail.paymentColumnInfo
        return column?.isColumnPaid.isTrue() || GuestInfoUtils.isCurrentUser(detail.card)
    }

    /**
     * Writes the keys that openDetailWithBundle reads back; a null item makes this a no-op.
     */
    override fun refreshDetail(item: Item?, isPay: Boolean, isNeedPay: Boolean, isOwned: Boolean) {
        item?.putExtraDataParcel("article_is_pay", isPay)
        item?.putExtraDataParcel("article_is_need_pay", isNeedPay)
        item?.putExtraDataParcel("column_is_owned", isOwned)
    }

    /**
     * 处理引导去购买专栏的场景
     */
    fun handleColumnClick(context: Context, item: Item?, isOwned: Boolean): Boolean {
        // A locked column returns true whether it shows a toast or redirects to login, so the
        // caller stops navigation in both cases.
        if (isColumnLocked(item, isOwned)) {
            if (UserInfoManager.getUserInfo().isMainAvailable) {
                // 用户已登录，弹出提示
                ToastHelper.getInstance()
                    .showWithDuration(AppUtil.getString(VipStringIds.columnTip), 0)
            } else {
                // 用户未登录 跳转到未登录页
                LoginGuard(UserColorRes.loginFrom, "", null).checkLoginStrict(context)
            }
            return true
        }

        return false
    }

    /**
     * 处理引导去购买文章的场景
     */
    fun handleArticleClick(
        context: Context,
        item: Item?,
        isNeedPay: Boolean,
        isPay: Boolean
    ): Boolean {
        // Items that pass isCpVipAccessible skip every prompt and return false.
        if (!isCpVipAccessible(item)) {
            if (needsPayPrompt(item, isNeedPay, isPay)) {
                if (UserInfoManager.getUserInfo().isMainAvailable) {
                    // 用户已登录，弹出提示
                    ToastHelper.getInstance()
                        .showWithDuration(AppUtil.getString(VipStringIds.articleTip), 0)
                } else {
                    // 用户未登录 跳转到未登录页
                    LoginGuard(UserColorRes.loginFrom, "", null).checkLoginStrict(context)
                }
                return true
            }
        }
        return false
    }

    /**
     * 检测在这种逻辑下，是否需要引导去购买页的场景
     */
    fun needsPayPrompt(item: Item?, isNeedPay: Boolean, isPay: Boolean): Boolean {
        // Either source can mark the article as need-pay, but only the passed isPay can clear it.
        // For example, isNeedPay=true with isPay=true gives false, and isNeedPay=false on a
        // need-pay item with isPay=false gives true.
        return (item?.isArticleNeedPay() == true || isNeedPay)
            && (!isPay)
    }

    /**
     * 检测在这种逻辑下，是否需要引导去购买页的场景
     */
    fun isColumnLocked(item: Item?, isOwned: Boolean): Boolean {
        // All three must hold: not owned, no VIP tag in the item, and payable according to
        // ColumnVipManager. Any one failing leaves the column unlocked.
        return !isOwned && !hasVipTagInItem(item) && ColumnVipManager.isPayableColumnItem(item)
    }
}
