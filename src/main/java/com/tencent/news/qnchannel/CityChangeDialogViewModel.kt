/*
 * Extends the shared pop dialog view model. Show, dismiss and action events first run the base
 * handling, then go to the supplied DialogClickListener.
 */
package com.tencent.news.qnchannel

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogModel

class CityChangeDialogViewModel(
    model: PopDialogModel,
    private val listener: BasePopDialogFragment.DialogClickListener
) : CommonPopDialogViewModel(model) {
    override fun onDialogShow(commonDialogFragment: BasePopDialogFragment) {
        super.onDialogShow(commonDialogFragment)
        listener.onDialogShow(commonDialogFragment)
    }

    override fun onDialogDismiss(commonDialogFragment: BasePopDialogFragment) {
        super.onDialogDismiss(commonDialogFragment)
        listener.onDialogDismiss(commonDialogFragment)
    }

    /**
     * Because super is called first, the listener sees each event after the base class has handled
     * it.
     */
    override fun onDialogAction(commonDialogFragment: BasePopDialogFragment) {
        super.onDialogAction(commonDialogFragment)
        listener.onDialogAction(commonDialogFragment)
    }
}
