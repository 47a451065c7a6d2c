/*
 * Drives a share button: icon and collapse state live in a StateFlow that each SkinChanged intent
 * rebuilds, and a ViewAttached intent opens a share dialog anchored at the attached view. The item
 * to share is prepared once at construction from a clone of the host's article, filled from the
 * widget, with an item built from the widget alone as fallback. The dialog is created on the first
 * share and reused afterwards.
 */
package com.tencent.news.arch.struct.widget

import android.view.View
import androidx.lifecycle.viewModelScope
import com.tencent.news.arch.struct.utils.showGuestShare
import com.tencent.news.basebiz.DataStore
import com.tencent.news.core.page.model.ShareBtnWidget
import com.tencent.news.model.pojo.IArticleProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.IconFonts
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ShareButtonViewModel(
    private var host: WidgetHostContext,
    internal var shareBtnWidget: ShareBtnWidget,
    private val upstream: Flow<ShareButtonState>,
) : IntentSource<ShareButtonState> {

    /**
     * Built on first access, using whatever host holds at that moment since host is a var.
     */
    private val shareDialog: Lazy<ShareDialog> = lazy {
        Services.call(ShareDialogProvider::class.java).createShareDialog(host.context, SHARE_DIALOG_ID)
    }

    /**
     * Starts expanded; the first SkinChanged intent replaces both fields.
     */
    private val initialState = ShareButtonState(
        iconState = buildStyle(shareBtnWidget.data, IconFonts.iconStyleOne),
        collapse = false,
    )

    /**
     * Null when host.context is not an IArticleProvider or has no item; otherwise the clone is
     * overwritten with widget fields.
     */
    private val item: Item? = (host.context as? IArticleProvider)?.item?.clone()?.also {
        ShareItemHelper.fillItemFromWidget(it, shareBtnWidget)
    }

    private val mutableState = MutableStateFlow(initialState)

    /**
     * Read-only view; only sendIntent writes through mutableState.
     */
    override val state: StateFlow<ShareButtonState> = mutableState.asStateFlow()

    /**
     * A getter, so it reads host on each access and follows a reassigned host.
     */
    override val scope: CoroutineScope
        get() = host.viewModel.viewModelScope

    override suspend fun sendIntent(intent: WidgetIntent) {
        val widgetIntent = intent
        // Only ViewAttached and SkinChanged do anything; every other intent is ignored.
        when (widgetIntent) {
            is WidgetIntent.ViewAttached -> {
                (host.context as? DataStore)?.let {
                    // Runs before the dialog opens; skipped when the context is not a DataStore.
                    ShareItemHelper.bindShareDataToStore(shareBtnWidget, it)
                }
                // Falls back to a widget-built item when the host gave no article.
                share(
                    item = item ?: ShareItemHelper.createItemFromWidget(shareBtnWidget),
                    anchor = widgetIntent.view,
                )
            }
            is WidgetIntent.SkinChanged -> {
                // copy keeps any other state fields; only the icon and collapse flag are rebuilt.
                mutableState.update { current ->
                    current.copy(
                        iconState = buildStyle(shareBtnWidget.data, IconFonts.iconStyleOne, widgetIntent.loading, widgetIntent.skinRes),
                        collapse = !widgetIntent.expanded,
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Configures the shared dialog on every call, then shows it either through the guest path or
     * directly.
     */
    private fun share(item: Item?, anchor: View?) {
        // Leaves without showing anything when no dialog is available.
        val dialog = shareDialog.value ?: return
        dialog.setPageArea("titleBar")
        dialog.setShareItemInfo(item, "")
        // One array, whose element is null when the widget has no data or share data, goes to both
        // hidden and excluded options.
        val excludedOptions = arrayOf(shareBtnWidget.data?.shareData?.share_url)
        dialog.setHiddenOptions(excludedOptions)
        dialog.setExcludedOptions(excludedOptions)
        // Items carrying user info are handed to showGuestShare together with the dialog instead
        // of being shown here.
        if (item?.userInfo != null) {
            showGuestShare(host.context, item.userInfo, dialog)
        } else {
            dialog.showWithParams(host.context, 101, anchor, null, -1)
        }
    }

    private companion object {
        /**
         * Passed to createShareDialog when the lazy dialog is first built.
         */
        const val SHARE_DIALOG_ID = 1
    }
}
