/*
 * Small view helpers: one dims or restores a view using the ButtonStatus NORMAL or DISABLE alpha,
 * the other shows the receiver string as a short toast.
 */
package com.tencent.news.qa.state

import android.view.View
import android.widget.Toast
import com.tencent.news.button.api.ButtonStatus
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils

fun View.setEnabledAlpha(isEnable: Boolean) {
    ViewUtils.setAlphaValue(
        this,
        (if (isEnable) ButtonStatus.NORMAL else ButtonStatus.DISABLE).alpha
    )
}

fun String.showTip() {
    ToastHelper2.getInstance().showWithDuration(this, Toast.LENGTH_SHORT)
}
