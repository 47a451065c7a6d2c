/*
 * Decides what follows a picture-in-picture attempt. tryEnterPip asks VideoPipManager to enter and
 * passes the PipResult to enterPipIfAllowed, which returns true on success. On failure it either
 * shows a toast or runs the fallback and may queue a permission dialog, which is shown through
 * PopupManager.
 */
@file:JvmName("VideoPipBehaviorKt")

package com.tencent.news.video.pip

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportView
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.TipStyleDialog1
import com.tencent.news.pip.PipCapability
import com.tencent.news.pip.PipResult
import com.tencent.news.utils.tip.ToastHelper2

fun tryEnterPip(
    context: Context,
    pipWidget: VideoPipWidget,
    briefToast: Boolean = false,
    fallbackAction: (() -> Unit)? = null
) = enterPipIfAllowed(VideoPipManager.enterPip(context, pipWidget), context, briefToast, fallbackAction)

@VisibleForTesting
fun enterPipIfAllowed(
    pipEnterResult: PipResult,
    context: Context,
    briefToast: Boolean,
    fallbackAction: (() -> Unit)?,
): Boolean {
    // Success short-circuits; the checks below only shape how failure is reported.
    if (pipEnterResult.successShow) return true

    // 只报错, 无任何弹窗提示
    if (briefToast) return false

    // Example: permission 6 has bit 4 set, so only the toast shows and fallbackAction is skipped;
    // permission 2 takes the else branch.
    if (pipEnterResult.hasPipFlag()) {
        ToastHelper2.getInstance().showFor("系统版本过低，暂不支持小窗功能", 1)
    } else {
        // The fallback runs before the dialog is requested, whether or not the dialog then shows.
        fallbackAction?.invoke()
        showLayerPermissionDialog(context, pipEnterResult.permission)
    }
    return false
}

// 该标记位表示系统版本过低，不支持小窗
fun PipResult.hasPipFlag() = (permission and 4) == 4

fun showLayerPermissionDialog(
    context: Context,
    flags: Int,
    onConfirm: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDismissCallback: (() -> Unit)? = null,
) {
    // Example: flags 2 shows the dialog, while flags 3 shows nothing and runs no callbacks.
    if ((flags and 1) == 0) {
        context.showOpenPermissionDialog("187.9万人已开启小窗模式\n边看视频边玩手机", {
            PipCapability.openOverlaySettings()
            onConfirm?.invoke()
        }, {
            onCancel?.invoke()
        })
        onDismissCallback?.invoke()
    }
}

fun Context.showOpenPermissionDialog(
    powerDialogTitle: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Each listener callback runs one of the passed lambdas, then dismisses the fragment.
    val dialog = TipStyleDialog1.Builder()
        .setImageUrls(
            "https://cdn.example/pip/permission_dialog_1",
            "https://cdn.example/pip/permission_dialog_2"
        )
        .setThirdText("去开启")
        .setFirstText("开启小窗伴随播放功能")
        .setSecondText(powerDialogTitle)
        .setDialogClickListener(object : BasePopDialogFragment.DialogClickListener {
            override fun onDialogDismiss(basePopDialogFragment: BasePopDialogFragment) {
                onConfirm()
                basePopDialogFragment.dismiss()
            }

            override fun onDialogShow(basePopDialogFragment: BasePopDialogFragment) {
                onCancel()
                basePopDialogFragment.dismiss()
            }

            // TipStyleDialog1 sends only show and dismiss, never an action.
            override fun onDialogAction(basePopDialogFragment: BasePopDialogFragment) {
            }
        })
        .setCancelable(false)
        .setOnViewsReady { maskView, thirdBtn, failBtn ->
            maskView.reportExposureOnce("em_window_allow_small_player", false)
            // The confirm button's exposure carries window_btn_type yes, while the close button
            // gets a view report.
            thirdBtn.reportExposure("em_window_btn") { it.addParam("window_btn_type", "yes") }
            failBtn.reportView("em_close")
        }
        .build()

    val item = PopDialogItem.Builder(this)
        .setPopUpView(dialog)
        .setPriority(900)
        .build()

    // The item is handed to the PopupManager for this context with priority 900.
    PopupManager.getOrCreate(this).showWithPriority(item)
}
