/*
 * Implements the detail dialog API by handing every call straight to NoInterestDialogHelper,
 * passing context, item, channel and the optional click callback unchanged, so callers get
 * whatever PopDialog that helper returns.
 */
package com.tencent.news.detail.impl

import android.content.Context
import android.view.View
import com.tencent.news.detail.interfaces.DetailDialogApi
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.view.NoInterestDialogHelper

@Service
class DetailDialogImpl : DetailDialogApi {
    override fun createDialog(
        context: Context,
        item: Item,
        channel: String,
        onViewClick: ((View) -> Unit)?
    ): PopDialog {
        return NoInterestDialogHelper.showNoInterestDialog(context, item, channel, onViewClick)
    }
}
