/*
 * Shows or dismisses a pop dialog fragment, and supplies the title and styled content text it
 * displays.
 */
package com.tencent.news.login.module.dialog

import android.text.SpannableStringBuilder
import com.tencent.news.dialog.BasePopDialogFragment

interface LoginPopDialogHelper {

    fun showDialog(fragment: BasePopDialogFragment)

    fun dismissDialog(fragment: BasePopDialogFragment)

    val dialogTitle: String

    val dialogContent: SpannableStringBuilder
}
