/*
 * A pop-up supplies its config, id and type, and is told when its dialog is shown or dismissed.
 */
package com.tencent.news.vip

import com.tencent.news.dialog.BasePopDialogFragment

interface VipPopController {
    val config: VipPopConfig
    fun onDialogShown(dialog: BasePopDialogFragment)
    fun onDialogDismissed(dialog: BasePopDialogFragment)
    fun getPopId(): String
    fun getPopType(): String
}
