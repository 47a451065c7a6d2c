/*
 * Shows the popup that follows a membership purchase and, when it is dismissed, may turn on push
 * notifications. The follow state of the guest is read once from UserFocusCache and decides both
 * the button layout and the message text. A PayDialogListener carries the product id, the text and
 * the show and dismiss hooks into PaySuccessDialogModel and PaySuccessViewModel. The dialog is
 * queued at priority 936 unless one is already showing there.
 */
package com.tencent.news.pay.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import com.tencent.news.biz.push.api.PushGuideFactory
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.pay.RightsPayPopDialogFragment
import com.tencent.news.dialog.showDialog
import com.tencent.news.helper.GuestInfoRefresher
import com.tencent.news.helper.parseLongOr
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.vip.VipStrings
import com.tencent.news.vip.api.interfaces.VipLifecycleApi
import com.tencent.news.vip.data.UserSubData
import com.tencent.news.vip.data.VipStatusUtils

object VipSuccessDialogs {

    // 显示会员购买成功弹窗
    fun showVipSuccessDialog(context: Context, vipPayResult: UserSubData, userGuestInfo: GuestInfo?, listener: VipLifecycleApi? = null): Boolean {
        val isFollowed = UserFocusCache.getInstance().isFocused(userGuestInfo)
        // isFollowed is passed on as the single-button flag: a followed guest gets one
        // acknowledgement button, and a guest who is not followed gets the enable-notifications
        // pair.
        return showSuccessDialog(context, isFollowed, object : PayDialogListener {
            override fun getWindowName(): String {
                return "em_window_pay_success"
            }

            override fun getProductId(): String {
                return vipPayResult.productId
            }

            override fun getContent(): SpannableStringBuilder {
                return buildSuccessText(context, isFollowed, vipPayResult)
            }

            override fun onDialogDismissed(fragment: BasePopDialogFragment) {
                // Runs on every dismissal that PaySuccessViewModel passes on and does not check
                // which button was pressed.
                if (!isFollowed) {
                    // 开启通知
                    enablePushNotification(context)
                    // 刷新用户状态
                    GuestInfoRefresher.refreshGuestInfo(userGuestInfo)
                }
                listener?.onHide()
            }

            override fun onDialogShown(fragment: BasePopDialogFragment) {
                listener?.onHide()
            }
        })
    }

    private fun showSuccessDialog(context: Context, isVip: Boolean, callback: PayDialogListener): Boolean {
        // Returns false without showing anything if a popup at 936 is already displayed; otherwise
        // it returns what showDialog reports.
        if (isSuccessDialogShowing(context)) return false
        val fragment = RightsPayPopDialogFragment().apply {
            bindViewModel(PaySuccessViewModel(PaySuccessDialogModel(callback, isVip), callback))
            setDisplayMode(1)
        }
        return fragment.showDialog(context, 936)
    }

    private fun buildSuccessText(context: Context, isVip: Boolean, vipPayResult: UserSubData): SpannableStringBuilder {
        return when {
            // isVip here receives the follow state, so a guest who is not followed sees only the
            // push tip.
            !isVip -> {
                SpannableStringBuilder(context.getString(VipStrings.paySuccessPushTip))
            }
            else -> {
                // Active members and other members get different expiry wording; String.format
                // fills in the formatted close time.
                val format = if (VipStatusUtils.isActiveStatus(vipPayResult.memberType)) {
                    context.getString(VipStrings.paySuccessActiveExpireFormat)
                } else {
                    context.getString(VipStrings.paySuccessExpireFormat)
                }
                // closeTime is treated as seconds and scaled to milliseconds, so "1700000000"
                // becomes 1700000000000; text that does not parse gives 0.
                val date = StringUtil.formatDate(1000 * vipPayResult.closeTime.parseLongOr(0L))
                SpannableStringBuilder(String.format(format, date))
            }
        }
    }

    /**
     * 会员购买成功弹窗是否正在展示
     */
    private fun isSuccessDialogShowing(context: Context): Boolean {
        return PopupManager.getOrCreate(context)?.getPopupList()?.find { it.priority == 936 }?.popUpView?.isDialogShowing() == true
    }

    // 开启推送通知
    fun enablePushNotification(context: Context) {
        // 推送未开启时先打开推送设置
        val settingInfo = SettingObservable.getInstance().settingInfo
        // Push is switched on only when the user setting has it off; the guide refresh below runs
        // in both cases.
        if (!settingInfo.isIfPush) {
            PushSwitchHelper.applyPushSetting(null, true)
        }
        Services.instance()
        // Each step is null-safe, so a missing PushGuideFactory service or guide is skipped
        // without error.
        Services.get(PushGuideFactory::class.java)?.createPushSwitchGuide(context)?.refresh()
    }
}
