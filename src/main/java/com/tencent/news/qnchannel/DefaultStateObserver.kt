package com.tencent.news.qnchannel

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel
import com.tencent.news.dialog.model.PopDialogModel

/**
 * The view model of a common pop dialog whose clicks also reach [listener]: each click first closes the
 * dialog (as [CommonPopDialogViewModel] does), then tells the listener (CityChannelPresenter's city dialog).
 */
class DefaultStateObserver(
    dataSource: PopDialogModel,
    private val listener: BasePopDialogFragment.DialogClickListener,
) : CommonPopDialogViewModel(dataSource) {

    override fun onDialogAction(fragment: BasePopDialogFragment) {
        super.onDialogAction(fragment)
        listener.onDialogAction(fragment)
    }

    override fun onDialogDismiss(fragment: BasePopDialogFragment) {
        super.onDialogDismiss(fragment)
        listener.onDialogDismiss(fragment)
    }

    override fun onDialogShow(fragment: BasePopDialogFragment) {
        super.onDialogShow(fragment)
        listener.onDialogShow(fragment)
    }
}
