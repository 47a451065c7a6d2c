/*
 * Shows a NotificationDialogModel through PopupManager at priority 760. The sceneTag "user_focus"
 * selects the user-focus fragment factory, and sceneTag is also passed on to the view model.
 * Unlike the companion entry points, this function does not check whether a popup is already
 * showing.
 */
@file:JvmName("NotificationPopLauncher")

package com.tencent.news.dialog.model

import android.content.Context
import com.tencent.news.dialog.CommonPopDialogFragment
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager

fun show(model: NotificationDialogModel, context: Context): Boolean {
    val fragment = if (model.sceneTag == "user_focus") {
        CommonPopDialogFragment.createForUserFocus(
            NotificationPopViewModel(context, model, model.sceneTag)
        )
    } else {
        CommonPopDialogFragment.create(
            NotificationPopViewModel(context, model, model.sceneTag)
        )
    }
    return PopupManager.getOrCreate(context).showWithPriority(
        PopDialogItem.Builder(context)
            .setPriority(760)
            .setPopUpView(fragment)
            .build()
    )
}
