/*
 * Forwards the dialog's show and dismiss events to the LoginPopDialogHelper, passing the fragment
 * along.
 */
package com.tencent.news.login.module.dialog

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogModel

/*
协议弹窗ViewModel
协议内容由外部传递
 */
class PrivacyAgreeViewModel(dialogModel: PopDialogModel, val callback: LoginPopDialogHelper) : CommonPopDialogViewModel(dialogModel) {
    override fun onDialogShow(fragment: BasePopDialogFragment) {
        super.onDialogShow(fragment)
        callback.showDialog(fragment=fragment)
    }

    /**
     * The base dismiss handling runs before the helper is told, so the helper acts after the
     * common cleanup.
     */
    override fun onDialogDismiss(fragment: BasePopDialogFragment) {
        super.onDialogDismiss(fragment)
        callback.dismissDialog(fragment = fragment)
    }
}
