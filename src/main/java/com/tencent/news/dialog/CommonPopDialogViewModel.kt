/*
 * ViewModel that turns a PopDialogModel's config into a Showing state and also acts as the
 * dialog's click listener. The state starts as Dismissed. The init coroutine reads the config and
 * then emits Showing, with report params, the URL span handler and the tag name taken from the
 * model and this ViewModel as the listener. Each listener callback dismisses the fragment it is
 * given.
 */
package com.tencent.news.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.news.dialog.model.PopDialogModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class CommonPopDialogViewModel(
    private val dataSource: PopDialogModel
) : ViewModel(), BasePopDialogFragment.DialogClickListener {

    /**
     * Starts as Dismissed, so collectors see a defined state before the config has been read.
     */
    val _uiState = MutableStateFlow<PopDialogState>(PopDialogState.Dismissed)
    val uiState: StateFlow<PopDialogState> = _uiState.asStateFlow()

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and Showing is
     * emitted only after createPopConfig returns.
     */
    init {
        viewModelScope.launch {
            val dialogConfig = dataSource.createPopConfig()
            _uiState.emit(
                PopDialogState.Showing(
                    titleText = dialogConfig.title,
                    contentMsgText = dialogConfig.content,
                    imgUrl = dialogConfig.iconUrl,
                    imgNightUrl = dialogConfig.iconNightUrl,
                    positiveBtnText = dialogConfig.confirmBtnText,
                    negativeBtnText = dialogConfig.cancelBtnText,
                    hideCloseBtn = dialogConfig.hideCloseBtn,
                    dialogClickListener = this@CommonPopDialogViewModel,
                    reportParams = dataSource.buildDialogModel(),
                    urlSpanClickListener = dataSource.getUrlSpanClickHandler(),
                    tagName = dataSource.tagName,
                    contentSpannableStr = dialogConfig.contentSpannableStr
                )
            )
        }
    }

    override fun onDialogAction(fragment: BasePopDialogFragment) {
        fragment.dismissDialog()
    }

    override fun onDialogDismiss(fragment: BasePopDialogFragment) {
        fragment.dismissDialog()
    }

    override fun onDialogShow(fragment: BasePopDialogFragment) {
        fragment.dismissDialog()
    }
}
