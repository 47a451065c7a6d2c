package com.tencent.news.login.module.dialog

import android.text.SpannableStringBuilder
import com.tencent.news.dialog.BasePopDialogFragment

interface LoginPopDialogHelper {

    /**
     * Shows and dismisses the given pop dialog; title and content supply its text.
     */
    fun showDialog(dialog: BasePopDialogFragment)

    fun dismissDialog(dialog: BasePopDialogFragment)

    fun getDialogTitle(): String

    fun getDialogContent(): SpannableStringBuilder
}
