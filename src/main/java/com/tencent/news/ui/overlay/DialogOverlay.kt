/*
 * Adapts a popup dialog item to the overlay interface, showing it through the popup manager
 * obtained for the context.
 */
package com.tencent.news.ui.overlay

import android.content.Context
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import rx.functions.Action0

/**
 * 基于弹窗的 Overlay 实现。
 */
class DialogOverlay(
    private val context: Context,
    private val dialog: PopDialogItem,
    private val cancelAction: Action0? = null
) : OverlayDisplayable {

    /**
     * Cancelling does not dismiss the dialog here; it only runs the optional action and does
     * nothing when none was given.
     */
    override fun cancel() {
        cancelAction?.call()
    }

    override fun display(): Boolean = PopupManager.getOrCreate(context).showWithPriority(dialog)
}
