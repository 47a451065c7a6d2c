/*
 * Shows a last-read tip for a given item on demand. The popup is built as the manager's tips are
 * but tagged "landingpage_return", then PushXMinsStrategy is triggered.
 */
package com.tencent.news.history.lastread

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.autoreport.PageReport
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.history.api.HistoryViewLauncher
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.utils.PushXMinsStrategy

@Service
class LastReadTipLauncher : HistoryViewLauncher {

    override fun showHistoryItem(context: Context, container: ViewGroup, channelId: String, item: Item) {
        val tip = LastReadTipView(context, channelId)
        tip.bindData(container, item, "landingpage_return")
        // When the builder returns null, nothing is shown, reported or triggered.
        val popup = PopDialogItem.Builder(context)
            .setPopUpView(tip)
            .setPriority(700)
            .build() ?: return
        PopupManager.getOrCreate(context).showWithPriority(popup)

        PageReport.traversePage(tip.snackBarView)
        PushXMinsStrategy.trigger()
    }
}
