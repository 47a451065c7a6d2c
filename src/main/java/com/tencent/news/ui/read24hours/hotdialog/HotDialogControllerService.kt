/*
 * Exposes HotDialogController through the router as the HotListExposureHandler service and
 * forwards each call to it: clearing data resets the last item id, new items go to processing, and
 * an item's exposure shows the hot dialog.
 */
package com.tencent.news.ui.read24hours.hotdialog

import android.content.Context
import android.view.View
import com.tencent.news.hot.service.HotListExposureHandler
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service(service = HotListExposureHandler::class)
class HotDialogControllerService : HotListExposureHandler {
    override fun clearData() {
        HotDialogController.resetLastItemId()
    }

    override fun setItems(items: List<Item>?) {
        HotDialogController.processItems(items)
    }

    override fun reportExposure(context: Context, item: Item, view: View) {
        HotDialogController.showHotDialog(context, item, view)
    }
}
