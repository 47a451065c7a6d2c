/*
 * Shows a modal alert that offers to open the system location settings, built with the given title
 * and message and a theme from ResourceIdSubset. The positive button opens the location source
 * settings screen and then dismisses the dialog; the negative button only dismisses it. Each
 * method first asks PatchRedirectCenter for a redirector under id 37014 with its own index (1 to
 * 3); if one is returned, the arguments go to it and the body is skipped.
 */
package com.tencent.news.utils.permission

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.ResourceIdSubset

/**
 * 定位设置引导弹窗
 */
object LocationSettingsDialog {
    @JvmStatic
  fun showLocationDialog(context:Context, title: String, message: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37014, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), context, title, message)
            return
        }
        val builder = AlertDialog.Builder(context, ResourceIdSubset.alertDialogTheme).setTitle(title).setMessage(message).setPositiveButton("去设置") { dialog: DialogInterface, which: Int -> goToLocationSettings(context, dialog, which) }.setNegativeButton("取消") { dialog: DialogInterface, which: Int -> onCancelClicked(dialog, which) }.create()
        // Touches outside the dialog do not close it, so it ends through one of the buttons or the
        // back key.
        builder.setCanceledOnTouchOutside(false)
        builder.show()
    }

    @JvmStatic
  fun goToLocationSettings(context:Context, dialog: DialogInterface, which: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37014, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), context, dialog, which)
            return
        }
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        // Dismissed after launching, so the dialog is not left showing behind the settings screen.
        dialog.dismiss()
    }

    @JvmStatic
  fun onCancelClicked(dialog: DialogInterface, which: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37014, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), dialog, which)
            return
        }
        dialog.dismiss()
    }
}
