/*
 * Routes list write-back events by their numeric code to callbacks supplied by the owning cell.
 * Most codes first apply the event to the item returned by itemSupplier through ListItemUtils. A
 * callback runs only when that apply step reports true.
 */
package com.tencent.news.framework.list.cell.behavior

import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.ui.listitem.ListItemUtils

class ListWriteBackHandler(
    private val itemSupplier: () -> Item?,
    private val writeBackCallback: ((ListWriteBackEvent) -> Unit)?,
    private val onPlayAction: () -> Unit,
    private val onRefreshAction: () -> Unit,
    private val onDeleteAction: () -> Unit,
    private val onFinishAction: () -> Unit
) {
    fun handleWriteBack(event: ListWriteBackEvent?) {
        // A null event or an unlisted code falls to the empty else branch and does nothing.
        when (event?.code) {
            52 -> {
                writeBackCallback?.invoke(event)
            }
            3 -> {
                onRefreshAction.invoke()
            }
            6 -> {
                // itemSupplier is called for each event, so the current item is used, not one
                // captured at construction.
                if (ListItemUtils.applyCommentEvent(event, itemSupplier())) {
                    onDeleteAction.invoke()
                }
            }
            40 -> {
                if (ListItemUtils.applyLiveOnlineEvent(itemSupplier(), event)) {
                    onDeleteAction.invoke()
                }
            }
            43 -> {
                if (ListItemUtils.applyLiveStatusEvent(itemSupplier(), event)) {
                    onPlayAction.invoke()
                }
            }
            17 -> {
                if (ListItemUtils.applyPlayCountEvent(itemSupplier(), event)) {
                    onDeleteAction.invoke()
                }
            }
            1 -> {
                // The lambda passes this handler to saveAndFinish; when it runs is decided by
                // applyAlterToAudioEvent.
                ListItemUtils.applyAlterToAudioEvent(event, itemSupplier()) {
                    saveAndFinish(this)
                }
            }
            else -> {

            }
        }
    }

    companion object {
        /**
         * Marks whatever item the supplier returns at this moment as read before running
         * onFinishAction.
         */
        private fun saveAndFinish(handler: ListWriteBackHandler) {
            NewsReadStore.markItemRead(handler.itemSupplier())
            handler.onFinishAction.invoke()
        }
    }
}
