/*
 * Creates an ApkDialogFragment, fills it from an ApkDialogInfo and adds it to the activity's
 * fragment manager.
 */
package com.tencent.news.permissiondialog

import android.content.Context
import androidx.fragment.app.FragmentActivity

object ApkDialogLauncher {

    @JvmStatic
    fun show(context: Context, info: ApkDialogInfo) {
        // Any context that is not a FragmentActivity is ignored, and no dialog appears.
        if (context is FragmentActivity) {
            val dialogFragment = ApkDialogFragment()
            dialogFragment.applyAppInfo(info)
            context.supportFragmentManager.beginTransaction()
                .add(dialogFragment, "ApkDialogFragment")
                .commitAllowingStateLoss()
        }
    }

}
