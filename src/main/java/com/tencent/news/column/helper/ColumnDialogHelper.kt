/*
 * Opens, finds and closes the column payment dialogs through the PopupManager for a context, using
 * each dialog's priority constant both to register it and to look it up again. The pay and
 * coin-purchase flows first show a loading dialog and fetch data through ColumnVipManager on the
 * main coroutine scope. They then dismiss the loading dialog and show either a
 * ColumnPayDialogFragment or a toast. Each show method first checks whether its own dialog is
 * already listed and showing, so a repeat call returns false. All three dialogs are the same
 * fragment class, told apart by the type values 1, 2 and 3 and a Bundle of arguments.
 */
package com.tencent.news.column.helper

import android.content.Context
import android.os.Bundle
import com.tencent.news.column.ColumnVipManager
import com.tencent.news.column.dialog.ColumnPayDialogFragment
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.showDialog
import com.tencent.news.dialog.showDialogWithText
import com.tencent.news.model.pojo.Item
import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import rx.Subscriber
import com.tencent.news.utils.tip.ToastHelper2
import java.util.HashMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 专栏相关 Dialog 工具类
 */
object ColumnDialogHelper {
    /**
     * 支付对话框
     */
    private const val COLUMN_PAY_DIALOG_PRIORITY = 931

    /**
     * 支付选择对话框
     */
    private const val COLUMN_PAYMENT_CHOOSE_DIALOG_PRIORITY = 932

    /**
     * 购买币对话框
     */
    private const val COLUMN_PURCHASE_COINS_DIALOG_PRIORITY = 933

    /**
     * 关闭专栏的两个对话框： [COLUMN_PAY_DIALOG_PRIORITY] [COLUMN_PAYMENT_CHOOSE_DIALOG_PRIORITY].
     */
    fun dismissColumnDialogs(context: Context) {
        // The priority constants double as popup ids here; if no manager is returned for the
        // context, nothing is dismissed.
        PopupManager.getOrCreate(context)?.apply {
            // 关闭 专栏 支付对话框
            findById(COLUMN_PAY_DIALOG_PRIORITY)?.let { dismissItem(it) }
            // 关闭 专栏 支付选择对话框
            findById(COLUMN_PAYMENT_CHOOSE_DIALOG_PRIORITY)?.let { dismissItem(it) }
        }
    }

    /**
     * Takes the first popup whose priority matches; a missing manager, entry or view all give
     * false rather than an exception.
     */
    fun isPayDialogShowing(context: Context): Boolean {
        return PopupManager.getOrCreate(context)
                ?.popupList
                ?.firstOrNull {
                    it.priority == COLUMN_PAY_DIALOG_PRIORITY
                }?.popUpView?.isDialogShowing() ?: false
    }

    fun isPaymentChooseDialogShowing(context: Context): Boolean {
        return PopupManager.getOrCreate(context)
                ?.popupList
                ?.firstOrNull {
                    it.priority == COLUMN_PAYMENT_CHOOSE_DIALOG_PRIORITY
                }?.popUpView?.isDialogShowing() ?: false
    }

    /**
     * Same lookup as the two checks above, keyed on the coin-purchase priority.
     */
    fun isPurchaseCoinsDialogShowing(context: Context): Boolean {
        return PopupManager.getOrCreate(context)
                ?.popupList
                ?.firstOrNull {
                    it.priority == COLUMN_PURCHASE_COINS_DIALOG_PRIORITY
                }?.popUpView?.isDialogShowing() ?: false
    }

    /**
     * 检测用户登录态，已登录时展示支付对话框
     * @return item 为空或未登录时返回false，否则返回 [showPayDialog] 的结果
     */
    fun checkAndShowPayDialog(source: Int, item: Item?, map: HashMap<String, String>?, context: Context): Boolean {
        // A null item ends the call before the login state is checked.
        item ?: return false
        // 未登录，直接拉起登录
        if (!UserInfoManager.getUserInfo().isMainAvailable) {
            // When the user is not logged in, this starts login and returns false without showing
            // any dialog.
            LoginHelper.loginWithSource(1048593, 0, ColumnDialogHelperLoginCallback() as Subscriber<LoginEvent>)
            return false
        }
        return showPayDialog(source, item, map, context)
    }

    fun showPayDialog(source: Int, item: Item, map: HashMap<String, String>?, context: Context): Boolean {
        // A pay dialog that is already showing blocks a second one, so repeated taps do not stack
        // dialogs.
        if (isPayDialogShowing(context)) return false

        var ret = false
        // Both the success and failure callbacks below dismiss this loading dialog, so any new
        // exit path must dismiss it too.
        ColumnLoadingDialogs.showLoadingDialog("", context)
        MainScope().launch {
            // The id is null when the item has no tag info, and it is passed on to the fetch as
            // is.
            val id = item.getTagInfoItem()?.id
            // 获取价格信息
            ColumnVipManager.fetchNetData(id, map, { price, coinData ->
                ColumnLoadingDialogs.dismissLoadingDialog(context)
                val dialog = ColumnPayDialogFragment()
                // Type 1 selects the pay layout; the argument keys below are the same ones the
                // payment-choose builder uses.
                dialog.setPayDialogType(1)
                val args = Bundle()
                args.putInt("source", source)
                args.putParcelable("columnItemInfo", item)
                args.putSerializable("columnPrice", price)
                args.putSerializable("columnCoinData", coinData)
                dialog.arguments = args
                ret = showDialog(dialog, context, COLUMN_PAY_DIALOG_PRIORITY)
            }, {
                ColumnLoadingDialogs.dismissLoadingDialog(context)
                ToastHelper2.getInstance().showIfEnabled("内容加载失败，请重新尝试")
            })
            cancel()
        }
        return ret
    }

    fun showPaymentChooseDialog(source: Int, item: Item, price: ColumnPriceData,
                                coinData: ColumnCoinData, context: Context): Boolean {
        if (isPaymentChooseDialogShowing(context)) return false

        val dialog = ColumnPayDialogFragment()
        // Type 2 reuses the four pay-dialog arguments but needs no fetch, because the caller
        // already holds the price and coin data.
        dialog.setPayDialogType(2)
        val args = Bundle()
        args.putInt("source", source)
        args.putParcelable("columnItemInfo", item)
        args.putSerializable("columnPrice", price)
        args.putSerializable("columnCoinData", coinData)
        dialog.arguments = args
        return dialog.showDialogWithText(context, COLUMN_PAYMENT_CHOOSE_DIALOG_PRIORITY,
                "column_payment_choose_dialog")
    }

    fun showPurchaseCoinsDialogProxy(context: Context): Boolean {
        if (isPurchaseCoinsDialogShowing(context)) return false
        ColumnLoadingDialogs.showLoadingDialog("", context)
        MainScope().launch {
            // The loading dialog is dismissed after this returns whatever the result; null data
            // gives a toast instead of a dialog.
            val coinsData = ColumnVipManager.fetchCoinData()
            ColumnLoadingDialogs.dismissLoadingDialog(context)
            if (coinsData != null) {
                val dialog = ColumnPayDialogFragment()
                dialog.setPayDialogType(3)
                val args = Bundle()
                // Source is fixed at 9 here and is not taken from the caller.
                args.putInt("source", 9)
                args.putSerializable("columnCoinData", coinsData)
                dialog.arguments = args
                showDialog(dialog, context, COLUMN_PURCHASE_COINS_DIALOG_PRIORITY)
            } else {
                ToastHelper2.getInstance().showIfEnabled("充值页面数据异常")
            }
        }
        // Returns true once the fetch is launched, before it is known whether the dialog will
        // actually appear.
        return true
    }

    private class ColumnDialogHelperLoginCallback : AbsLoginSubscriber() {

        override fun onLoginSuccess(loginSource: String?) {
        }
    }
}
