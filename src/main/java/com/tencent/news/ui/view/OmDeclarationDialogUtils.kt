/*
 * Shows the OM declaration dialog by wrapping an OmDeclarationPopDialogFragment in an
 * auto-dismissing PopDialogItem. The item is queued with the PopupManager of the current alive
 * activity, which decides by priority whether it may show.
 */
package com.tencent.news.ui.view

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.model.SingleItem

/**
 * 显示 OM 声明弹框
 *
 * @param currentItem 当前选中的项
 * @param items 所有可选项列表
 * @param onSelected 选中回调
 */
fun showOmDeclarationDialog(
    currentItem: SingleItem?,
    items: List<SingleItem>,
    onSelected: (SingleItem) -> Unit
) {
    val dialogFragment = OmDeclarationPopDialogFragment()
    dialogFragment.showWithItems(currentItem, items, onSelected)
    val popDialogItem = PopDialogItem.Builder(ActivityMonitor.getCurrentAliveActivity())
        .setPopUpView(dialogFragment)
        .setPriority(759)
        .setAutoDismiss(true)
        .build()
    val popCollection = PopupManager.getOrCreate(ActivityMonitor.getCurrentAliveActivity())
    // showWithPriority reports whether the popup may show now; only then is the fragment given the
    // items and callback a second time.
    val canShow = popCollection.showWithPriority(popDialogItem)
    if (canShow) {
        dialogFragment.showWithItems(currentItem, items, onSelected)
    }
}
