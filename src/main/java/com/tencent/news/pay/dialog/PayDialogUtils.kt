/*
 * Shows the abandon-purchase popup. showAbandonDialog wraps the product id and guest info in an
 * anonymous PayDialogListener and passes it to showRightsPayDialog. That function returns false if
 * a popup at priority 937 is already showing; otherwise it binds the cancel models to a
 * RightsPayPopDialogFragment and shows it at that priority. Showing the popup publishes a
 * PayCloseEvent, and dismissing it publishes a PayGuestEvent that carries the guest info.
 */
package com.tencent.news.pay.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.pay.RightsPayPopDialogFragment
import com.tencent.news.dialog.showDialog
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.pay.event.PayCloseEvent
import com.tencent.news.pay.event.PayGuestEvent
import com.tencent.news.rx.RxBus

fun getContent(context: Context?): SpannableStringBuilder {
    // Ignores the context and returns a new empty builder on every call, so the popup body is
    // empty.
    return emptyContent(context)
}

fun emptyContent(context: Context?): SpannableStringBuilder {
    return SpannableStringBuilder()
}

// Checks whether the popup registered at priority 937 is currently on screen.
fun isAbandonDialogShowing(context: Context?): Boolean {
    // A null PopupManager, no popup with priority 937, or a null view each end up as null, and the
    // == true check turns that into false.
    val isPrivacyDialogShowing = PopupManager.getOrCreate(context)?.popupList?.firstOrNull {
        it.priority == 937
    }?.popUpView?.isDialogShowing()
    return isPrivacyDialogShowing == true
}

fun showAbandonDialog(context: Context, guestInfo: GuestInfo?, productId: String?): Boolean {
    return showRightsPayDialog(
        context,
        object : PayDialogListener {
            override fun getWindowName(): String {
                return "em_window_pay_abandon"
            }

            override fun getProductId(): String {
                // A null product id is reported as an empty string.
                return productId ?: ""
            }

            override fun getContent(): SpannableStringBuilder {
                return getContent(context)
            }

            override fun onDialogShown(fragment: BasePopDialogFragment) {
                RxBus.getDefault().publish(PayCloseEvent())
            }

            override fun onDialogDismissed(fragment: BasePopDialogFragment) {
                RxBus.getDefault().publish(PayGuestEvent(guestInfo))
            }
        },
        guestInfo
    )
}

fun showRightsPayDialog(context: Context, listener: PayDialogListener, guestInfo: GuestInfo?): Boolean {
    // The priority checked here and the one passed to showDialog below are the same value, so a
    // second call while this popup is up returns false.
    if (isAbandonDialogShowing(context)) return false
    val dialog = RightsPayPopDialogFragment().apply {
        bindViewModel(CancelPayViewModel(CancelPayDialogModel(listener), listener))
        setDisplayMode(2)
        arguments = Bundle().apply {
            putParcelable("guestInfo", guestInfo)
        }
    }
    return dialog.showDialog(context, 937)
}
