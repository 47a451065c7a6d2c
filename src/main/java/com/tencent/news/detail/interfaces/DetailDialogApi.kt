/*
 * Declares a routed API that builds a PopDialog for a news item and channel. The click callback is
 * optional and receives the clicked View.
 */
package com.tencent.news.detail.interfaces

import android.content.Context
import android.view.View
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DetailDialogApi {
    fun createDialog(
        context: Context,
        item: Item,
        channel: String,
        onViewClick: ((original: View) -> Unit)?
    ): PopDialog
}
