/*
 * Shared by a pay dialog's model, which reads report data and body text from it, and by its view
 * model, which reports show and dismiss to it.
 */
package com.tencent.news.pay.dialog

import android.text.SpannableStringBuilder
import com.tencent.news.dialog.BasePopDialogFragment

interface PayDialogListener {
    fun getWindowName(): String
    fun getProductId(): String
    fun getContent(): SpannableStringBuilder
    fun isAgreed(): Boolean? = false
    fun onDialogShown(fragment: BasePopDialogFragment)
    fun onDialogDismissed(fragment: BasePopDialogFragment)
}
